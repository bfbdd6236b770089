/*
 * Evaluates one of nineteen bodies chosen by n against the single captured value o, casting it to
 * the type that body expects. The bodies cover image loader setup (a memory cache sized by device
 * RAM class and a disk cache read from a lazy), Ktor header and byte-channel helpers, opening and
 * closing a random-access file, download notification and connectivity helpers, and
 * kotlinx.serialization descriptors. Each invoke reruns its body, and nothing is stored between
 * calls.
 */
package coil3

import android.app.ActivityManager
import android.content.Context

import androidx.core.content.ContextCompat
import androidx.media3.exoplayer.offline.DownloadNotificationHelper

import coil3.disk.DiskCache
import coil3.memory.EmptyStrongMemoryCache
import coil3.memory.MemoryCache
import coil3.memory.RealMemoryCache
import coil3.memory.RealStrongMemoryCache
import coil3.memory.RealWeakMemoryCache
import coil3.memory.StrongMemoryCache

import dk.eb.android.app.podcast.episode.EpisodeScreenLambda
import dk.eb.android.app.settings.SettingsOverviewFragment

import io.ktor.client.plugins.internal.ByteChannelReplay
import io.ktor.http.HeadersBuilder
import io.ktor.http.cio.CIOHeaders
import io.ktor.server.http.content.PreCompressedResponse
import io.ktor.utils.io.ByteReadChannel
import io.noties.markwon.Markwon
import io.shortcut.lydplatformsdk.data.download.LydClipsDownloadService
import io.shortcut.lydplatformsdk.externaldependencies.IConnectivityProvider

import java.io.File
import java.io.RandomAccessFile

import kotlinx.coroutines.JobImpl
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.hashCodeImpl

import dk.eb.android.app.podcast.OneArgumentDispatcher

/**
 * Produces a value from the captured [o]; [n] selects which of the combined lambda bodies runs.
 */
class ValueProducer(@JvmField val o: Any?, @JvmField val n: Int) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val target = o
        // Any n without its own branch, including negative values, builds the OBJECT descriptor
        // named kotlin.Unit.
        return when (n) {
            0 -> listOf(target as Pair<*, *>)
            1 -> {
                val builder = MemoryCache.Builder()
                val context = (target as ImageLoader.Builder).application
                // percent starts at 0.2 and drops to 0.15 when ActivityManager reports a low-RAM
                // device. Any exception while fetching the service, including a null service
                // hitting !!, is swallowed and leaves 0.2.
                var percent = 0.2
                try {
                    val activityManager =
                        ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                    if (activityManager.isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (_: Exception) {
                }
                if (!(0.0 <= percent) || !(percent <= 1.0)) {
                    throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
                }
                builder.maxSizeBytesFactory = coil3.memory.a_2(percent, context)
                val weakMemoryCache = RealWeakMemoryCache()
                val factory = builder.maxSizeBytesFactory
                    ?: throw IllegalStateException("maxSizeBytesFactory == null")
                // The factory is called once here. A size of 0 or less yields
                // EmptyStrongMemoryCache; either choice shares the same weak cache with the
                // RealMemoryCache.
                val maxSize = (factory.invoke() as Number).toLong()
                val strongMemoryCache: StrongMemoryCache = if (maxSize > 0L) {
                    RealStrongMemoryCache(maxSize, weakMemoryCache)
                } else {
                    EmptyStrongMemoryCache(weakMemoryCache)
                }
                RealMemoryCache(strongMemoryCache, weakMemoryCache)
            }
            // Reading value creates the disk cache on first access and returns the same instance
            // after that; the cast allows a null cache.
            2 -> (target as RealImageLoader).options.diskCacheLazy.value as DiskCache?
            3 -> target as Context
            4 -> {
                val binding = (target as SettingsOverviewFragment).viewBinding!!
                Markwon.a(binding.content.view.context)
            }
            5 -> {
                (target as JobImpl).f()
                Unit
            }
            6 -> (target as ByteChannelReplay).replay()
            7 -> target as ByteReadChannel
            8 -> {
                val headersMap = (target as CIOHeaders).headers
                // A LinkedHashSet keeps the header names in their stored order and collapses
                // repeats, so a header sent twice is listed once.
                val names = LinkedHashSet<String>(headersMap.size)
                val count = headersMap.size
                for (i in 0 until count) {
                    names.add(headersMap.b(i).toString())
                }
                names
            }
            9 -> {
                val response = target as PreCompressedResponse
                val encoding = response.encoding
                val original = response.original
                // Without an encoding, the original headers are returned unchanged. With one, a
                // fresh header set is built and Content-Encoding is appended after the copied
                // headers.
                if (encoding == null) {
                    original.headers
                } else {
                    val builder = HeadersBuilder()
                    val source = original.headers
                    val filter = io.ktor.server.http.content.a_2()
                    // Copy the original headers that pass the filter.
                    source.forEach(EpisodeScreenLambda(builder, filter))
                    builder.append("Content-Encoding", encoding)
                    builder.build()
                }
            }
            // Opens the file read-only; this throws if the file cannot be opened for reading.
            10 -> RandomAccessFile(target as File, "r")
            // Reading value initializes the Lazy if it has not been initialized yet, so in that
            // case the file is opened before it is closed.
            11 -> {
                ((target as Lazy<*>).value as RandomAccessFile).close()
                Unit
            }
            12 -> DownloadNotificationHelper(target as LydClipsDownloadService)
            // Returns the current value of the connectivity state, cast to Boolean.
            13 -> (target as IConnectivityProvider).isConnected().value as Boolean
            14 -> (target as Array<*>).iterator()
            15 -> target
            16 -> {
                val serializer = target as PolymorphicSerializer<*>
                // Builds the open polymorphic descriptor and binds it to the serializer's base
                // class through withContext.
                buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKind.OPEN,
                    builder = OneArgumentDispatcher(serializer, 22) as ClassSerialDescriptorBuilder.() -> Unit,
                ).withContext(serializer.baseClass)
            }
            17 -> {
                val impl = target as SerialDescriptorImpl
                impl.hashCodeImpl(impl.k)
            }
            else -> buildSerialDescriptor(
                "kotlin.Unit",
                StructureKind.OBJECT,
                builder = OneArgumentDispatcher(target as ObjectSerializer<*>, 24) as ClassSerialDescriptorBuilder.() -> Unit,
            )
        }
    }
}
