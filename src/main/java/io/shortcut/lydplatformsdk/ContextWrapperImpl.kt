package io.shortcut.lydplatformsdk

import android.content.Context
import io.shortcut.lydplatformsdk.externaldependencies.ContextWrapper

/**
 * Makes the Android Context available through the ContextWrapper interface.
 */
class ContextWrapperImpl(val context: Context): ContextWrapper
