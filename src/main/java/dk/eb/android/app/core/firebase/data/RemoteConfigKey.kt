/*
 * Declares an empty public class with no members or behaviour.
 */
package dk.eb.android.app.core.firebase.data

public class RemoteConfigKey
