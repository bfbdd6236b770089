// Stand-in for the Usercentrics CMP SDK (com.usercentrics.sdk): only the members the app calls.
package com.usercentrics.sdk

data class UsercentricsServiceConsent(
    val dataProcessor: String,
    val status: Boolean,
    val isEssential: Boolean,
)
