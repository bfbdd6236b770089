/*
 * Kinds 0 to 4 each build a composable from the first and second fields, cast to the types that
 * screen part expects, and run it with the Composer passed as p1. Any other kind treats p1 as a
 * header name and p2 as that header's values, keeps the values the predicate accepts, and appends
 * them to a HeadersBuilder. The meaning of first and second depends on kind, so the kind must be
 * paired with matching argument types, or the casts throw ClassCastException.
 */
package dk.eb.android.app.podcast.episode

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation.NavController
import dk.eb.android.app.podcast.overview.LatestEpisodesList
import dk.eb.android.app.podcast.overview.PodcastByCategorySection
import dk.eb.android.app.podcast.overview.PodcastOverviewScreen
import dk.eb.android.app.podcast.overview.PodcastOverviewViewModel
import dk.eb.android.app.podcast.overview.SectionContainer
import io.ktor.http.HeadersBuilder
import io.shortcut.lydplatformsdk.domain.programs.Section

/**
 * Shared two-argument callback; [kind] selects which body runs.
 * Kinds 0 to 4 recompose a screen part, kind 5 copies filtered header values.
 */
class EpisodeScreenLambda(
    val first: Any?,
    val second: Any?,
    marker: Int,
    val kind: Int,
) : Function2<@ParameterName("p1") Any, @ParameterName("p2") Any, Any> {

    /**
     * Stores the builder as first and the predicate as second with kind 5, so invoke always takes
     * the header-copying branch.
     */
    constructor(builder: HeadersBuilder, predicate: (String, String) -> Boolean) : this(builder, predicate, 0, 5)

    /**
     * p1 is a Composer for kinds 0 to 4 and a header name otherwise, and every branch returns
     * Unit.
     */
    override fun invoke(p1: Any, p2: Any): Any {
        when (this.kind) {
            0 -> {
                val content: @Composable () -> Unit = {
                    EpisodeDetailsContent(
                        uiState = this.first as EpisodeDetailsViewModel.UiState,
                        uiEvents = this.second as EpisodeDetailsViewModel.UiEvents,
                    )
                }
                (content as ComposableLambda).invoke(p1 as Composer, 1)
                return Unit
            }

            1 -> {
                val content: @Composable () -> Unit = {
                    PodcastByCategorySection(
                        section = this.first as Section,
                        onProgramClick = (this.second as (Any?) -> Unit),
                    )
                }
                (content as ComposableLambda).invoke(p1 as Composer, 1)
                return Unit
            }

            2 -> {
                val content: @Composable () -> Unit = {
                    PodcastOverviewScreen(
                        navController = this.first as NavController,
                        podcastOverviewViewModel = this.second as PodcastOverviewViewModel,
                    )
                }
                (content as ComposableLambda).invoke(p1 as Composer, 1)
                return Unit
            }

            3 -> {
                val content: @Composable () -> Unit = {
                    SectionContainer(
                        title = this.first as String,
                        content = (this.second as @Composable ColumnScope.() -> Unit),
                    )
                }
                (content as ComposableLambda).invoke(p1 as Composer, 1)
                return Unit
            }

            4 -> {
                val content: @Composable () -> Unit = {
                    LatestEpisodesList(
                        list = this.first as List<PodcastOverviewViewModel.PodcastLydClip>,
                        onClipClick = (this.second as (Any?) -> Unit),
                    )
                }
                (content as ComposableLambda).invoke(p1 as Composer, 1)
                return Unit
            }

            else -> {
                // Example: for name "Accept" with values ["a", "b", "c"] and a predicate that
                // accepts only "a" and "c", appendAll receives ["a", "c"].
                val str = p1 as String
                val values = p2 as List<String>
                // The capacity is the input size, since at most every value passes the filter.
                val list = ArrayList<String>(values.size)
                val iterator = values.iterator()

                while (iterator.hasNext()) {
                    val it = iterator.next()
                    // The predicate gets the header name with each value, so it can filter on the
                    // name, the value or both.
                    if ((this.second as (String, String) -> Boolean)(str, it)) {
                        list.add(it)
                    }
                }

                // If every value fails the predicate, or the input list is empty, the name is not
                // appended at all, so the builder never gets an entry with no values.
                if (list.isNotEmpty()) {
                    (this.first as HeadersBuilder).appendAll(str, list)
                }
                return Unit
            }
        }
    }
}
