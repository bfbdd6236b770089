package dk.eb.android.authentication

/**
 * Gives the launcher handler of the current activity, or null when there is none.
 */
interface AuthActivityResultLauncherProvider : () -> ActivityResultLauncherHandler?
