/*
 * Declares an empty class with no members, state or behavior.
 */
package dk.eb.android.app.common

class JsonMapper
