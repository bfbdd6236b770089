/*
 * Lists the two values a playback's authReason can take: SUBSCRIPTION or IP.
 */
package io.shortcut.audioanalytics.model.playback

enum class AuthReason {
    SUBSCRIPTION,
    IP
}
