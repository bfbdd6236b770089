package dk.eb.android.app.podcast.overview

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpResponse
import io.ktor.client.utils.ClientEventsKt
import io.ktor.http.CodecsKt
import io.ktor.http.HeaderValueParam
import io.ktor.http.HeaderValueWithParametersKt
import io.ktor.http.auth.HeaderValueEncoding
import io.ktor.utils.io.ByteChannel
import io.shortcut.lydplatformsdk.domain.programs.Section
import kotlin.NoWhenBranchMatchedException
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
     * Each branch casts first, second and the argument to the types that kind expects, so a wrong
     * construction fails with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as LazyListScope
                val list = first as List<Any?>
                val contentType = LatestEpisodesItemContentType(list)
                val itemContent = LatestEpisodesItemContent(list, second as Function1<Any?, Any?>)
                // No key function is passed, so Compose identifies these items by position, and
                // one item is emitted per list entry.
                scope.items(list.size, null, contentType, ComposableLambdaImpl(-632812321, itemContent, true))
                return Unit
            }
            1 -> {
                val scope = p1 as LazyListScope
                // Kind 1 renders the programs of a Section rather than a plain list.
                val list = (first as Section).programs
                val contentType = PodcastByCategoryItemContentType(list)
                val itemContent = PodcastByCategoryItemContent(list, second as Function1<Any?, Any?>)
                scope.items(list.size, null, contentType, ComposableLambdaImpl(-632812321, itemContent, true))
                return Unit
            }
            // The optional callback in second runs before the action in first, and if it throws,
            // the action is skipped.
            2 -> {
                (second as Function1<Any?, Any?>?)?.invoke(p1)
                (first as Function1<Any?, Any?>).invoke(p1)
                return Unit
            }
            3 -> {
                // A null argument skips the call with the response entirely.
                if (p1 != null) {
                    val httpClient = first as HttpClient
                    val httpResponse = second as HttpResponse
                    httpClient.w.a(ClientEventsKt.e, httpResponse)
                }
                return Unit
            }
            4 -> {
                // Both channels receive the same cause in this order, and a null cause leaves both
                // untouched.
                val th = p1 as Throwable?
                if (th != null) {
                    val byteChannel = first as ByteChannel
                    val byteChannel2 = second as ByteChannel
                    byteChannel.j(th)
                    byteChannel2.j(th)
                }
                return Unit
            }
            5 -> {
                val pair = p1 as HeaderValueParam
                // The output is always name=value, so for name q it starts with "q=".
                val builder = StringBuilder().append(pair.name).append('=')
                var str = pair.value
                // Ordinal 0 transforms the value only when the check on it passes, 1 always
                // transforms it, and 2 uses a separate encoder.
                when ((second as HeaderValueEncoding).ordinal) {
                    0 -> {
                        if (HeaderValueWithParametersKt.a(str)) str = HeaderValueWithParametersKt.b(str)
                    }
                    1 -> str = HeaderValueWithParametersKt.b(str)
                    2 -> str = CodecsKt.e(str, false)
                    else -> throw NoWhenBranchMatchedException()
                }
                return builder.append(str).toString()
            }
            else -> {
                (first as HandlerContext).handler.removeCallbacks(second as Runnable)
                return Unit
            }
        }
    }
}
