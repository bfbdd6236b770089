/*
 * Converts a Date's epoch milliseconds to fractional Unix seconds, e.g. 1500 ms becomes 1.5.
 */
package io.shortcut.audioanalytics.extensions

import java.util.Date

internal fun Date.unixTimestampSeconds(): Double {
    return this.time.toDouble() / 1000.0
}
