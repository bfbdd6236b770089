package io.shortcut.audioanalytics;

public final class R {
}
