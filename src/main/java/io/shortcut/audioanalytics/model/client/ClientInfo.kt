/*
 * Serializable client identity; the no-argument constructor fills in fixed organisation, brand,
 * client and version values.
 */
package io.shortcut.audioanalytics.model.client

import kotlinx.serialization.Serializable

@Serializable
data class ClientInfo(
    val org: String,
    val brand: String,
    val client: String,
    val clientVersion: String,
) {
    constructor() : this("northgazette", "NorthGazette", "Android", "6.6.1")
}
