// Stand-in for the Usercentrics CMP SDK (com.usercentrics.sdk): only the members the app calls. The
// banner is a plain dialog whose buttons accept or deny all services; the choice is kept by
// Usercentrics.
package com.usercentrics.sdk

import android.app.AlertDialog
import android.content.Context

class UsercentricsBanner(private val context: Context) {
    private var dialog: AlertDialog? = null
    private var callback: ((UsercentricsConsentUserResponse?) -> Unit)? = null

    fun showFirstLayer(callback: (UsercentricsConsentUserResponse?) -> Unit) {
        this.callback = callback
        dialog = AlertDialog.Builder(context)
            .setMessage("Privacy settings")
            .setPositiveButton("Accept all") { _, _ -> accept() }
            .setNegativeButton("Deny all") { _, _ -> deny() }
            .setOnCancelListener { callback(null) }
            .show()
    }

    fun accept() = respond(UsercentricsUserInteraction.ACCEPT_ALL, true)

    fun deny() = respond(UsercentricsUserInteraction.DENY_ALL, false)

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    private fun respond(interaction: UsercentricsUserInteraction, status: Boolean) {
        val controllerId = Usercentrics.saveChoice(status)
        callback?.invoke(UsercentricsConsentUserResponse(interaction, Usercentrics.getConsents(), controllerId))
    }
}
