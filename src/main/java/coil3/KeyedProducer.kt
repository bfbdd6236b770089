/*
 * Evaluates one of seven bodies chosen by n, casting the captured o and p to whatever that body
 * expects, so a mismatched pairing throws ClassCastException on invoke. The bodies build a
 * one-pair fetcher registration list, cut the path out of a URL, unregister a preferences
 * listener, build sealed-class and enum serial descriptors, and map JSON names to element indices.
 * Nothing is cached: each invoke reruns the selected body on the same fields.
 */
package coil3

import coil3.fetch.Fetcher

import io.ktor.http.Url
import io.shortcut.lydplatformsdk.domain.progress.ClipsProgressListener
import io.shortcut.lydplatformsdk.domain.progress.LocalProgressObserverUseCase

import kotlin.reflect.KClass

import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.namingStrategy

/**
 * Produces a value from the captured [o] and [p]; [n] selects which of the combined lambda bodies runs.
 */
class KeyedProducer(@JvmField val o: Any?, @JvmField val p: Any?, @JvmField val n: Int) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val first = o
        val second = p
        return when (n) {
            0 -> {
                val factory = first as Fetcher.Factory<*>
                val type = second as KClass<*>
                // Returns a single-element list pairing the factory with the class it handles.
                listOf(Pair(factory, type))
            }
            1 -> {
                // An empty list skips the lookup and falls through to the empty result.
                if ((first as ArrayList<*>).isNotEmpty()) {
                    val url = second as Url
                    // The path starts after "<protocol>://<host>".
                    val pathStart = url.urlString.indexOf('/', url.protocol.name.length + 3)
                    if (pathStart != -1) {
                        val urlString = url.urlString
                        val pathEnd = urlString.indexOfAny(charArrayOf('?', '#'), pathStart)
                        return if (pathEnd == -1) {
                            urlString.substring(pathStart)
                        } else {
                            urlString.substring(pathStart, pathEnd)
                        }
                    }
                }
                ""
            }
            2 -> {
                (first as LocalProgressObserverUseCase).preferences
                    .unregisterOnSharedPreferenceChangeListener(second as ClipsProgressListener)
                Unit
            }
            3 -> (first as Regex).a(second as String)
            4 -> {
                val serializer = second as SealedClassSerializer<*>
                val builderAction = kotlinx.serialization.a_2(serializer, 0)
                buildSerialDescriptor(
                    first as String,
                    PolymorphicKind.SEALED,
                    builder = builderAction as ClassSerialDescriptorBuilder.() -> Unit,
                )
            }
            5 -> {
                val serializer = first as EnumSerializer<*>
                // An overridden descriptor is returned as it is; a new one is built only when
                // there is none.
                var descriptor: PluginGeneratedSerialDescriptor? = serializer.overriddenDescriptor
                if (descriptor == null) {
                    val values = serializer.values
                    descriptor = EnumDescriptor(second as String, values.size)
                    for (value in values) {
                        // Each enum constant becomes one non-optional element named by its
                        // constant name, in the order of the values array.
                        descriptor.addElement(value.name, false)
                    }
                }
                descriptor
            }
            else -> {
                // Collects every JSON key that resolves to an element index. If element 0 is
                // userId with JsonNames("uid") and the strategy yields user_id, the map holds
                // uid→0 and user_id→0. A later element that reuses a key overwrites the earlier
                // index.
                val map = LinkedHashMap<String, Int>()
                val json = second as Json
                val descriptor = first as SerialDescriptor
                val strategy = descriptor.namingStrategy(json)
                for (i in 0 until descriptor.elementsCount) {
                    // With singleOrNull, an element that has no JsonNames or has more than one
                    // contributes no alternative names.
                    descriptor.getElementAnnotations(i).filterIsInstance<JsonNames>().singleOrNull()?.names?.forEach { map[it] = i }
                    strategy?.let { map[it.serialNameForJson(descriptor, i, descriptor.getElementName(i))] = i }
                }
                if (map.isEmpty()) emptyMap<String, Int>() else map
            }
        }
    }
}
