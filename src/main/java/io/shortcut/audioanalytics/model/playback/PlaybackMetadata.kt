/*
 * Immutable data class holding the program, clip and user identifiers for one playback; equals
 * stays generated from the eight constructor properties, while hashCode and toString are
 * hand-written.
 */
package io.shortcut.audioanalytics.model.playback

data class PlaybackMetadata(
    val programId: String,
    val clipId: String,
    val clipName: String,
    val wasRestricted: Boolean,
    val referrer: String?,
    val ssoId: String?,
    val anonId: String?,
    val authReason: AuthReason?
) {
    // articleId and referrerId are always null but still count in hashCode and toString
    override fun hashCode(): Int {
        var result = programId.hashCode()
        result = 31 * result + clipId.hashCode()
        result = 31 * result + clipName.hashCode()
        result = 31 * result + wasRestricted.hashCode()
        // Multiplying alone equals adding a null field's hash of 0, keeping the 31-step chain
        // aligned with the toString field order.
        result = 31 * result
        result = 31 * result + (referrer?.hashCode() ?: 0)
        // The same zero step, for the slot between referrer and ssoId.
        result = 31 * result
        result = 31 * result + (ssoId?.hashCode() ?: 0)
        result = 31 * result + (anonId?.hashCode() ?: 0)
        result = 31 * result + (authReason?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PlaybackMetadata(programId=" + programId + ", clipId=" + clipId + ", clipName=" + clipName +
            ", wasRestricted=" + wasRestricted + ", articleId=null, referrer=" + referrer +
            ", referrerId=null, ssoId=" + ssoId + ", anonId=" + anonId + ", authReason=" + authReason + ")"
    }
}
