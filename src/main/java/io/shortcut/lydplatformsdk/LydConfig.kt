/*
 * Top-level SDK settings. The two nested configs have no defaults, so every caller must pass them,
 * even through the @JvmOverloads constructors.
 */
package io.shortcut.lydplatformsdk

data class LydConfig @JvmOverloads constructor(
    val isProd: Boolean = true,
    val appVersionName: String = "6.6.1",
    val notificationScheme: String? = null,
    val lydApiConfig: LydApiConfig,
    val omniAnalyticsConfig: OmniAnalyticsConfig
)
