package io.shortcut.audioanalytics.model.api

/**
 * A small helper class representing possible failures and successes of an API call.
 */
internal sealed class APIResponse {
    /**
     * A `when` over this sealed class must handle all six outcomes or include an else branch.
     */
    data object Success : APIResponse()
    data object NoInternetError : APIResponse()
    data object ServerError : APIResponse()
    data object InvalidParameter : APIResponse()
    data object TimeoutError : APIResponse()
    data object UnknownError : APIResponse()
}
