/*
 * Declares a source of user metadata: optional SSO and tracking IDs plus premium status.
 */
package io.shortcut.lydplatformsdk.externaldependencies

interface IUserMetaProvider {

    fun getUserMeta(): UserMeta

    data class UserMeta(

        val ssoId: String?,

        val trackingId: String?,

        val hasPremiumSubscription: Boolean,

    )

}
