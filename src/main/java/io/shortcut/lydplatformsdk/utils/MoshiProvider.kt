/*
 * Holds one shared Moshi instance and a JSON adapter for lists of ClipProgress, both built on
 * first access.
 */
package io.shortcut.lydplatformsdk.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.shortcut.lydplatformsdk.data.progress.ClipsProgressApi

internal object MoshiProvider {
    // Thread safe and lazy init-ed
    val moshi: Moshi by lazy {
        Moshi.Builder()
            .build()
    }

    // Thread safe and lazy init-ed
    val clipsProgressAdapter: JsonAdapter<List<ClipsProgressApi.ClipProgress>> by lazy {
        // Builds the List<ClipProgress> type at runtime, since generic type arguments are erased.
        moshi.adapter(Types.newParameterizedType(List::class.java, ClipsProgressApi.ClipProgress::class.java))
    }
}
