package io.shortcut.lydplatformsdk

/**
 * lydApiConfig and omniAnalyticsConfig have no defaults and must always be passed.
 */
internal data class LydConfig(
    val isProd: Boolean = true,
    val appVersionName: String = "6.6.1",
    val notificationScheme: String? = null,
    val lydApiConfig: LydApiConfig,
    val omniAnalyticsConfig: OmniAnalyticsConfig
)
