/*
 * Declares a sink for error text and event names, both plain strings.
 */
package io.shortcut.lydplatformsdk.externaldependencies

interface EventLogger {

    fun logError(error: String)

    fun logEvent(eventName: String)

}
