package dk.eb.android.app.settings

/**
 * The private constructor and bare companion mean no instances exist and no navigation actions are
 * defined.
 */
class SettingsOverviewFragmentDirections private constructor() {
    companion object
}
