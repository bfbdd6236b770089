/*
 * Omni analytics settings: referrer base URL, API key, organisation and brand, all defaulted.
 */
package io.shortcut.lydplatformsdk

data class OmniAnalyticsConfig(val referrerBaseUrl: String = "https://app.newspaper.example/podcast/", val omniApiKey : String = "YOUR_OMNI_API_KEY", val org: String = "newspaper", val brand: String = "Newspaper")
