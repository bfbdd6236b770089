/*
 * Error type for the SDK that wraps the failing HTTP exception and reports a fixed code and
 * description through toString.
 */
package io.shortcut.lydplatformsdk.domain

import retrofit2.HttpException

sealed class LydBaseError(val rawError: HttpException) : Exception() {
    val code: Int = 1
    val description = "This clip requires a premium account"

    override fun toString(): String {
        return "Code: $code, description: $description, rawError: $rawError"
    }

    class PremiumAccountRequired(rawError: HttpException) : LydBaseError(rawError)
}
