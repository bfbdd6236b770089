// Stand-in for the Usercentrics CMP SDK (com.usercentrics.sdk): only the members the app calls.
package com.usercentrics.sdk

import com.usercentrics.sdk.models.common.UsercentricsLoggerLevel

data class UsercentricsOptions(
    val settingsId: String,
    val defaultLanguage: String,
    val version: String,
    val timeoutMillis: Long,
    val loggerLevel: UsercentricsLoggerLevel,
    val ruleSetId: String,
    val consentMediation: Boolean,
    val domains: Any?,
    val initTimeoutMillis: Long,
)
