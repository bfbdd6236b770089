// Stand-in for the Usercentrics CMP SDK (com.usercentrics.sdk): only the members the app calls.
package com.usercentrics.sdk

enum class UsercentricsUserInteraction {
    ACCEPT_ALL,
    DENY_ALL,
    GRANULAR,
    NO_INTERACTION,
}
