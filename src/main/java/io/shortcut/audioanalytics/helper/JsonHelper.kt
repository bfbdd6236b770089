/*
 * Shared JSON coder that skips input keys no declared property matches.
 */
package io.shortcut.audioanalytics.helper

import kotlinx.serialization.json.Json

internal object JsonHelper {
    val coder = Json { ignoreUnknownKeys = true }
}
