package dk.eb.android.authentication;

public final class R {
}
