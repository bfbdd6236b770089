// Stand-in for the Usercentrics CMP SDK (com.usercentrics.sdk): only the members the app calls.
package com.usercentrics.sdk.errors

class UsercentricsError(override val message: String, override val cause: Throwable?) : Exception(message, cause)
