package dk.eb.android.app.podcast.episode

import io.shortcut.lydplatformsdk.domain.programs.LydClip

/**
 * The clip's programId becomes seriesId, and its own id becomes episodeId.
 */
fun LydClip.toEpisodeMetaArgs() =
    EpisodeDetailsViewModel.EpisodeMetaArgs(
        seriesId = programId,
        episodeId = id,
        seasonNumber = seasonNumber,
    )
