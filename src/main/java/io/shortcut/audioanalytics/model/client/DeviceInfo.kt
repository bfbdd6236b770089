/*
 * Holds the OS version; toString adds a fixed OS name and Build.MODEL, read each call.
 */
package io.shortcut.audioanalytics.model.client

import android.os.Build

internal data class DeviceInfo(
    val osVersion: String
) {
    override fun toString(): String {
        return "DeviceInfo(os=Android, osVersion=$osVersion${", deviceModel=" + Build.MODEL}${")"}"
    }
}
