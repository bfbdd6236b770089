package dk.eb.android.app;

public final class BuildConfig {
}
