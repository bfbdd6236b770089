// Branches that hold a library's own lambdas read internal members of that library, and its private ones by
// reflection.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package dk.eb.android.app.podcast

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import dk.eb.android.app.composeutils.AppTheme
import dk.eb.android.app.podcast.episode.EpisodeDetailsScreen
import dk.eb.android.app.podcast.episode.EpisodeDetailsViewModel
import dk.eb.android.app.podcast.season.PodcastSeasonsViewModel
import dk.eb.android.app.podcast.season.PodcastSeasonsViewModelScreen
import io.ktor.client.plugins.HttpRetryDelayContext
import io.ktor.http.URLBuilder
import io.ktor.util.StringValuesBuilderImpl
import java.net.HttpURLConnection
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

/**
 * Same dispatch scheme as OneArgumentDispatcher; the three-argument constructor drops its middle Int.
 */
class TwoArgumentDispatcher(val state: Any?, val kind: Int) : Function2<Any?, Any?, Any?> {

	constructor(state: Any?, ignored: Int, kind: Int) : this(state, kind)

	override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
		0 -> {
			// A composable lambda is, compiled, a function of the Composer and the changed flags.
			val content: @Composable () -> Unit = { PodcastSeasonsViewModelScreen(state as PodcastSeasonsViewModel) }
			(content as (Composer, Int) -> Unit)(p1 as Composer, updateChangedFlags(1))
			Unit
		}
		1 -> {
			val content: @Composable () -> Unit = { EpisodeDetailsScreen(state as EpisodeDetailsViewModel) }
			(content as (Composer, Int) -> Unit)(p1 as Composer, updateChangedFlags(1))
			Unit
		}
		2 -> {
			val key = p1 as String
			val values = p2 as List<String>
			// Length and type headers are skipped; the rest go to the wrapped block
			if ("Content-Length" != key && "Content-Type" != key) {
				// Keys in DATE_HEADERS get one call per value. Other keys get a single joined value:
				// ["a","b"] gives "a,b", or "a; b" for Cookie.
				val contains = (Class.forName("io.ktor.client.engine.UtilsKt").privateField("DATE_HEADERS").get(null) as Set<*>).contains(key)
				val block = state as TwoArgumentDispatcher
				if (contains) {
					for (value in values) {
						block.invoke(key, value)
					}
				} else {
					block.invoke(key, values.joinToString(if ("Cookie" == key) "; " else ","))
				}
			}
			Unit
		}
		3 -> {
			val key = p1 as String
			val value = p2 as String
			(state as HttpURLConnection).addRequestProperty(key, value)
			Unit
		}
		4 -> {
			val context = p1 as HttpRetryDelayContext
			val retryCount = p2 as Int
			val delay = state as HttpRetryDelayContext.(Int) -> Long
			// Retry-After is given in seconds
			val retryAfter = context.response?.headers?.get("Retry-After")?.toLongOrNull()?.times(1000)
			// The result is never below the computed delay.
			maxOf((delay.invoke(context, retryCount) as Number).toLong(), retryAfter ?: 0L)
		}
		5 -> {
			val key = p1 as String
			val values = p2 as List<String>
			(state as URLBuilder).encodedParameters.appendAll(key, values)
			Unit
		}
		6 -> {
			val name = p1 as String
			val values = p2 as List<String>
			(state as StringValuesBuilderImpl).appendAll(name, values)
			Unit
		}
		7 -> {
			var count = p1 as Int
			val element = p2 as CoroutineContext.Element
			val key = element.key
			val collectElement = (state as SafeCollector<*>).collectContext[key]
			if (key === Job) {
				val collectJob = collectElement as Job?
				var job: Job? = element as Job
				var emissionParentJob: Job? = null
				// Walks up past scope coroutines to the job that emitted
				while (job != null) {
					// Stops at the collector's own job or at the first job that isn't a scope
					// coroutine.
					if (job === collectJob || job !is ScopeCoroutine<*>) {
						emissionParentJob = job
						break
					}
					job = job.parent
				}
				if (emissionParentJob !== collectJob) {
					throw IllegalStateException(
						"Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $emissionParentJob, expected child of $collectJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
					)
				}
				// A Job element counts only when the collecting context also has a job.
				if (collectJob != null) {
					count++
				}
			} else if (element !== collectElement) {
				// Int.MIN_VALUE marks a mismatch; later increments still leave the count negative.
				count = Int.MIN_VALUE
			} else {
				count++
			}
			count
		}
		else -> {
			val content: @Composable () -> Unit = { AppTheme(state as @Composable () -> Unit) }
			(content as (Composer, Int) -> Unit)(p1 as Composer, updateChangedFlags(7))
			Unit
		}
	}
}
