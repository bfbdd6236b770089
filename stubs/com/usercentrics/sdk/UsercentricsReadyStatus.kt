// Stand-in for the Usercentrics CMP SDK (com.usercentrics.sdk): only the members the app calls.
package com.usercentrics.sdk

data class UsercentricsReadyStatus(
    val shouldCollectConsent: Boolean,
    val consents: List<UsercentricsServiceConsent>,
)
