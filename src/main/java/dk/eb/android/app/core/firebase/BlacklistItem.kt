package dk.eb.android.app.core.firebase

import kotlinx.serialization.Serializable

/**
 * @param id Id of the item to blacklist
 */
@Serializable
data class BlacklistItem (
    val id: Int
)
