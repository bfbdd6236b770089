/*
 * Supplies fixed auth URIs: a custom-scheme redirect, and an issuer address passed through
 * EndpointResolver.onServer before it is parsed.
 */
package dk.eb.android.app.core.dl

import android.net.Uri
import dk.eb.android.app.core.firebase.data.EndpointResolver
import dk.eb.android.authentication.AuthBuildConfig

class AuthBuildConfigProvider : AuthBuildConfig {
    override fun getRedirectUri(): Uri = Uri.parse("ebapp://callback/")
    override fun getIssuerUri(): Uri = Uri.parse(EndpointResolver.onServer("https://auth.login.example"))
}
