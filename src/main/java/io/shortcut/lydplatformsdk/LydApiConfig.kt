/*
 * Audio API settings: a base URL and an organisation id, each with a default.
 */
package io.shortcut.lydplatformsdk

data class LydApiConfig(
    val audioBaseUrl: String = "https://audio.publisher.example",
    val orgId : String = "YOUR_ORG_ID",
)
