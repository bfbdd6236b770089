package io.shortcut.lydplatform;

public final class BuildConfig {
}
