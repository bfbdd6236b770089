package io.shortcut.audioanalytics;

public final class BuildConfig {
}
