/*
 * Adapts an Android Context to the ContextWrapper interface. getString spreads its varargs into
 * Context.getString, which formats the resource with them.
 */
package io.shortcut.lydplatformsdk

import android.content.Context
import androidx.annotation.StringRes
import io.shortcut.lydplatformsdk.externaldependencies.ContextWrapper

class LydContextWrapper(val context: Context): ContextWrapper {

    fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String = context.getString(resId, *formatArgs)
}
