package dk.eb.android.authentication

import android.net.Uri

/**
 * The host app's OpenID Connect settings.
 */
interface AuthBuildConfig {
    fun getRedirectUri(): Uri

    fun getIssuerUri(): Uri
}
