/*
 * Marks every access requirement except FREE and UNKNOWN as gated content.
 */
package dk.eb.android.app.podcast

import io.shortcut.lydplatformsdk.domain.programs.LydAccessRequirement

fun LydAccessRequirement.requiresAccess() = this !in listOf(LydAccessRequirement.FREE, LydAccessRequirement.UNKNOWN)
