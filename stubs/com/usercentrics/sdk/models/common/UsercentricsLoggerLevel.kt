// Stand-in for the Usercentrics CMP SDK (com.usercentrics.sdk): only the members the app calls.
package com.usercentrics.sdk.models.common

enum class UsercentricsLoggerLevel {
    NONE,
    ERROR,
    WARNING,
    DEBUG,
}
