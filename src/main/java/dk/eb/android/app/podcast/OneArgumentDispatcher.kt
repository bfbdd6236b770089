// Branches that hold a library's own lambdas read internal members of that library, and its private ones by
// reflection (see [privateField]).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package dk.eb.android.app.podcast

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.TextLayoutResult
import coil3.Image
import coil3.disk.DiskLruCache
import coil3.transform.Transformation
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.plugins.PLUGIN_INSTALLED_LIST
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.cio.MultipartEvent
import io.ktor.server.http.content.CompressedFileType
import io.ktor.util.Attributes
import io.ktor.util.logging.KtorSimpleLogger
import io.ktor.utils.io.ByteChannel
import kotlin.collections.AbstractCollection
import kotlin.collections.AbstractMap
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.TripleSerializer

/**
 * Acts as a one-argument function whose behavior is picked by kind: state holds the captured value
 * a branch needs and p1 is the call's argument. Each branch casts both to the types it expects, so
 * a kind paired with the wrong state or argument fails with ClassCastException. Branches run for
 * side effects return Unit; the others return the value they build.
 */
@OptIn(InternalSerializationApi::class)
class OneArgumentDispatcher(
    val state: Any?,
    val kind: Int
) : Function1<Any?, Any?> {

	/**
	 * Any kind outside 0 to 25 falls through to the else branch at the end.
	 */
	override fun invoke(p1: Any?): Any? = when (kind) {
		0 -> {
			val result = p1 as TextLayoutResult
			val multiParagraph = result.multiParagraph
			val lineCount = multiParagraph.lineCount
			// Overflowing when there are more than 10 lines or the last line is ellipsized
			(state as MutableState<Boolean>).value = lineCount > 10 || multiParagraph.isLineEllipsized(lineCount - 1)
			Unit
		}
		// Ignores p1 and returns the captured Image, which may be null.
		1 -> state as Image?
		2 -> {
			// Ignores p1 and sets the private flag on the DiskLruCache held in state.
			DiskLruCache::class.java.privateField("hasJournalErrors").setBoolean(state, true)
			Unit
		}
		3 -> {
			// The counter is post-incremented, so a counter at 0 and a cache key k gives "0:k",
			// and the next call gives "1:" followed by its key.
			val transformation = p1 as Transformation
			"${(state as Ref.IntRef).element++}:${transformation.cacheKey}"
		}
		4 -> {
			// place needs the PlacementScope as receiver, so the Placeable from state is placed at
			// the origin inside p1's scope.
			with(p1 as Placeable.PlacementScope) { (state as Placeable).place(0, 0) }
			Unit
		}
		5 -> {
			val receiver = p1 as SemanticsPropertyReceiver
			receiver.contentDescription = state as String
			receiver.role = Role.Image
			Unit
		}
		6 -> {
			// Only a non-null Throwable cancels the engine; null leaves it running.
			if (p1 as Throwable? != null) {
				(state as HttpClient).engine.cancel()
			}
			Unit
		}
		7 -> {
			val client = p1 as HttpClient
			// computeIfAbsent makes sure the installed-plugins attributes exist before the put
			// below, created as concurrent ones on first use.
			val attributes = client.attributes.computeIfAbsent(PLUGIN_INSTALLED_LIST) { Attributes(concurrent = true) }
			val configurations = HttpClientConfig::class.java.privateField("pluginConfigurations").get(client.config) as Map<*, *>
			val plugin = state as HttpClientPlugin<Any, Any>
			// The !! throws NullPointerException when no configuration block was registered under
			// this plugin's key.
			val config = configurations[plugin.key]!!
			// The plugin data is prepared from the config block, installed on the client, then
			// recorded under the plugin's key so later lookups find it.
			val pluginData = plugin.prepare(config as Any.() -> Unit)
			plugin.install(pluginData, client)
			attributes.put(plugin.key, pluginData)
			Unit
		}
		8 -> {
			(state as HttpClientEngine).close()
			Unit
		}
		9 -> {
			// A null cause means the engine job completed, so the request job is completed;
			// otherwise it is cancelled with that cause.
			val cause = p1 as Throwable?
			val logger = KtorSimpleLogger("io.ktor.client.plugins.HttpRequestLifecycle")
			val job = state as CompletableJob
			if (cause != null) {
				logger.trace("Cancelling request because engine Job failed with error: $cause")
				job.cancel("Engine failed", cause)
			} else {
				logger.trace("Cancelling request because engine Job completed")
				job.complete()
			}
			Unit
		}
		10 -> {
			(state as DisposableHandle).dispose()
			Unit
		}
		11 -> {
			// Mirrors the outcome onto the request's execution job: null completes it normally,
			// any Throwable completes it exceptionally.
			val cause = p1 as Throwable?
			val job = (state as HttpRequestBuilder).executionContext as CompletableJob
			if (cause == null) {
				job.complete()
			} else {
				job.completeExceptionally(cause)
			}
			Unit
		}
		12 -> {
			(state as Job).cancel(null)
			Unit
		}
		13 -> {
			// Appends one byte to the builder: a space becomes "%20", a byte in neither
			// URL_ALPHABET nor URL_PROTOCOL_PART gets the private percentEncode result, and any
			// other byte is appended as a char.
			val byte = p1 as Byte
			val builder = state as StringBuilder
			val codecs = Class.forName("io.ktor.http.CodecsKt")
			if (byte == 32.toByte()) {
				builder.append("%20")
			} else if (!(codecs.privateField("URL_ALPHABET").get(null) as Set<*>).contains(byte) && !(codecs.privateField("URL_PROTOCOL_PART").get(null) as List<*>).contains(byte)) {
				builder.append(codecs.getDeclaredMethod("percentEncode", Byte::class.java).apply { isAccessible = true }.invoke(null, byte))
			} else {
				builder.append(byte.toInt().toChar())
			}
			Unit
		}
		14 -> {
			// Only on failure are the part's headers released; getCompleted reads the deferred
			// headers without waiting.
			if (p1 as Throwable? != null) {
				(state as MultipartEvent.MultipartPart).headers.getCompleted().release()
			}
			Unit
		}
		15 -> {
			// Returns whether the type's encoding is in the captured set.
			val type = p1 as CompressedFileType
			(state as Set<*>).contains(type.encoding)
		}
		16 -> {
			// A null cause leaves the channel alone, and a channel already closed for write is not
			// cancelled again.
			val cause = p1 as Throwable?
			if (cause != null) {
				val channel = state as ByteChannel
				if (!channel.isClosedForWrite) {
					channel.cancel(cause)
				}
			}
			Unit
		}
		// Comparing by identity lets a collection that contains itself print "(this Collection)"
		// instead of recursing.
		17 -> (if (p1 === (state as AbstractCollection<*>?)) "(this Collection)" else "$p1")
		18 -> {
			// A key or value identical to the map prints as "(this Map)"; an entry a to 1 gives
			// "a=1".
			val entry = p1 as Map.Entry<*, *>
			val map = state as AbstractMap<*, *>?
			val key = entry.key
			val builder = StringBuilder().append(if (key === map) "(this Map)" else key.toString()).append('=')
			val value = entry.value
			builder.append(if (value !== map) value.toString() else "(this Map)").toString()
		}
		19 -> {
			// A null variance is a star projection; otherwise the type string gets an "in " or
			// "out " prefix, or none when invariant.
			val projection = p1 as KTypeProjection
			val variance = projection.variance
			if (variance == null) {
				"*"
			} else {
				val type = projection.type
				// TypeReference types are rendered by their private asString(true), and other
				// types by toString.
				val typeString = (type as? TypeReference)?.let { TypeReference::class.java.getDeclaredMethod("asString", Boolean::class.java).apply { isAccessible = true }.invoke(it, true) } ?: type.toString()
				when (variance) {
					KVariance.INVARIANT -> typeString
					KVariance.IN -> "in $typeString"
					KVariance.OUT -> "out $typeString"
				}
			}
		}
		20 -> {
			// With the ref starting false, the inputs null, null, x give false, true, true.
			val ref = state as Ref.BooleanRef
			// Lets only the first null through as "false"
			if (!ref.element && p1 == null) {
				ref.element = true
				false
			} else {
				true
			}
		}
		21 -> {
			// Copies the annotations of the fallback serializer's descriptor, or an empty list
			// when there is no fallback.
			val builder = p1 as ClassSerialDescriptorBuilder
			builder.annotations = (ContextualSerializer::class.java.privateField("fallbackSerializer").get(state) as KSerializer<*>?)?.descriptor?.annotations ?: emptyList()
			Unit
		}
		22 -> {
			// Builds two elements, a "type" string and a contextual "value"; a base class Foo
			// names the latter "kotlinx.serialization.Polymorphic<Foo>".
			val builder = p1 as ClassSerialDescriptorBuilder
			builder.element("type", String.serializer().descriptor)
			builder.element(
				"value",
				buildSerialDescriptor(
					"kotlinx.serialization.Polymorphic<" + (state as PolymorphicSerializer<*>).baseClass.simpleName + ">",
					SerialKind.CONTEXTUAL
				)
			)
			builder.annotations = emptyList()
			Unit
		}
		23 -> {
			// Renders element index i as its name, a colon and its descriptor's serial name.
			val index = p1 as Int
			val descriptor = state as SerialDescriptorImpl
			"${descriptor.getElementName(index)}: ${descriptor.getElementDescriptor(index).serialName}"
		}
		24 -> {
			val builder = p1 as ClassSerialDescriptorBuilder
			builder.annotations = emptyList()
			Unit
		}
		25 -> {
			// Same rendering as kind 23, for plugin-generated descriptors.
			val index = p1 as Int
			val descriptor = state as PluginGeneratedSerialDescriptor
			"${descriptor.getElementName(index)}: ${descriptor.getElementDescriptor(index).serialName}"
		}
		else -> {
			// The three element descriptors come from the private serializers in order, so they
			// take element indices 0, 1 and 2.
			val builder = p1 as ClassSerialDescriptorBuilder
			val serializer = state as TripleSerializer<*, *, *>
			builder.element("first", (TripleSerializer::class.java.privateField("aSerializer").get(serializer) as KSerializer<*>).descriptor)
			builder.element("second", (TripleSerializer::class.java.privateField("bSerializer").get(serializer) as KSerializer<*>).descriptor)
			builder.element("third", (TripleSerializer::class.java.privateField("cSerializer").get(serializer) as KSerializer<*>).descriptor)
			Unit
		}
	}
}

/**
 * A private member of a library class, which no public member stands for; TwoArgumentDispatcher and
 * PodcastOverviewDispatcher read theirs through it too.
 */
internal fun Class<*>.privateField(name: String) = getDeclaredField(name).apply { isAccessible = true }
