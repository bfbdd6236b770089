package io.shortcut.lydplatformsdk.utils

/**
 * One shared Moshi instance, so its adapter cache serves every caller.
 */
internal object MoshiProvider {
    // Thread safe and lazy init-ed
    val moshi by lazy {
        moshiBuilder()
            .add(AgePolymorphicJsonAdapterFactory)
            .build()
    }

    // Thread safe and lazy init-ed
    val moshiAdapters by lazy {
        object {}
    }
}
