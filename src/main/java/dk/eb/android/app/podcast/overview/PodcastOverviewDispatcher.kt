// The last kind reads an internal class of kotlinx-coroutines-android, and its private handler by reflection.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package dk.eb.android.app.podcast.overview

import android.os.Handler
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpResponse
import io.ktor.client.utils.HttpResponseCancelled
import io.ktor.http.HeaderValueParam
import io.ktor.http.auth.HeaderValueEncoding
import io.ktor.http.encodeURLParameter
import io.ktor.http.escapeIfNeeded
import io.ktor.http.quote
import io.ktor.utils.io.ByteChannel
import io.shortcut.lydplatformsdk.domain.programs.LydProgram
import io.shortcut.lydplatformsdk.domain.programs.Section
import kotlin.NoWhenBranchMatchedException
import dk.eb.android.app.podcast.privateField
import kotlinx.coroutines.android.HandlerContext

// Several unrelated one-argument callbacks in one class; [kind] picks the behaviour.
class PodcastOverviewDispatcher(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int,
) : Function1<Any?, Any?> {

    // Kind 2: runs [optional] (if present) and then [action] with the same argument.
    constructor(optional: Function1<Any?, Any?>?, action: Function1<Any?, Any?>) : this(action, optional, 2)

    /**
     * Each kind reads first and second as the types its branch casts them to. A mismatch throws
     * ClassCastException when invoke is called, not at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 adds one lazy item per clip in first. Each item gets second as its
                // selection callback.
                val scope = p1 as LazyListScope
                val list = first as List<PodcastOverviewViewModel.PodcastLydClip>
                scope.items(list) { LatestEpisodesItemContent(it, second as (PodcastOverviewViewModel.PodcastLydClip) -> Unit) }
                return Unit
            }
            1 -> {
                val scope = p1 as LazyListScope
                // Kind 1 adds one lazy item per program of the section held in first.
                val list = (first as Section).programs
                scope.items(list) { PodcastByCategoryItemContent(it, second as (LydProgram) -> Unit) }
                return Unit
            }
            2 -> {
                (second as Function1<Any?, Any?>?)?.invoke(p1)
                (first as Function1<Any?, Any?>).invoke(p1)
                return Unit
            }
            3 -> {
                // Only a non-null argument raises HttpResponseCancelled for the response on the
                // client's monitor. Null does nothing.
                if (p1 != null) {
                    val httpClient = first as HttpClient
                    val httpResponse = second as HttpResponse
                    httpClient.monitor.raise(HttpResponseCancelled, httpResponse)
                }
                return Unit
            }
            4 -> {
                // A non-null throwable cancels both channels with the same cause. Null leaves both
                // channels untouched.
                val th = p1 as Throwable?
                if (th != null) {
                    val byteChannel = first as ByteChannel
                    val byteChannel2 = second as ByteChannel
                    byteChannel.cancel(th)
                    byteChannel2.cancel(th)
                }
                return Unit
            }
            5 -> {
                // Kind 5 formats a header parameter as name=value. For example, name "filename"
                // and value "a b" with ordinal 1 give filename="a b".
                val pair = p1 as HeaderValueParam
                val builder = StringBuilder().append(pair.name).append('=')
                var str = pair.value
                // Ordinal 0 escapes only when needed, 1 always quotes, and 2 URL-encodes without
                // turning spaces into plus signs.
                when ((second as HeaderValueEncoding).ordinal) {
                    0 -> {
                        str = str.escapeIfNeeded()
                    }
                    1 -> str = str.quote()
                    2 -> str = str.encodeURLParameter(false)
                    else -> throw NoWhenBranchMatchedException()
                }
                return builder.append(str).toString()
            }
            else -> {
                (HandlerContext::class.java.privateField("handler").get(first) as Handler).removeCallbacks(second as Runnable)
                // The else branch reaches this point after removing every pending post of the
                // Runnable in second from the Handler wrapped by the HandlerContext in first.
                return Unit
            }
        }
    }
}
