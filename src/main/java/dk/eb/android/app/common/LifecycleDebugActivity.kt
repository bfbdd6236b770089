/*
 * Base activity that logs each lifecycle and window callback it overrides at WARN level through
 * Logging, after first calling the superclass. Every override is final, so subclasses cannot
 * override these callbacks themselves. The log text embeds the arguments, so bundles and themes
 * appear through their toString output.
 */
package dk.eb.android.app.common

import android.content.res.Resources
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import dk.eb.android.app.core.firebase.LogLevel
import dk.eb.android.app.core.firebase.Logging

@Suppress("MemberVisibilityCanBePrivate")
abstract class LifecycleDebugActivity : AppCompatActivity() {

    companion object {
        /**
         * Taken from LifecycleDebugActivity itself rather than the runtime class, so every
         * subclass logs under the same tag; simpleName may be null, hence the nullable type.
         */
        @JvmField
        val LOG_TAG: String? = LifecycleDebugActivity::class.simpleName
    }

    /**
     * Logs after super so the theme has already been applied; resid is the raw resource id and
     * first marks whether this is the first time the resource is applied to this theme.
     */
    @CallSuper
    final override fun onApplyThemeResource(theme: Resources.Theme?, resid: Int, first: Boolean) {
        super.onApplyThemeResource(theme, resid, first)
        Logging.log(LogLevel.WARN, LOG_TAG, "onApplyThemeResource($theme, $resid, $first)")

    }

    @CallSuper
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Logging.log(LogLevel.WARN, LOG_TAG, "onAttachedToWindow()")
    }

    @CallSuper
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logging.log(LogLevel.WARN, LOG_TAG, "onCreate($savedInstanceState)")
    }

    @CallSuper
    final override fun onDestroy() {
        super.onDestroy()
        Logging.log(LogLevel.WARN, LOG_TAG, "onDestroy()")
    }

    @CallSuper
    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logging.log(LogLevel.WARN, LOG_TAG, "onDetachedFromWindow()")
    }

    @CallSuper
    final override fun onPause() {
        super.onPause()
        Logging.log(LogLevel.WARN, LOG_TAG, "onPause()")
    }

    @CallSuper
    final override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        Logging.log(LogLevel.WARN, LOG_TAG, "onPostCreate($savedInstanceState)")
    }

    @CallSuper
    final override fun onRestart() {
        super.onRestart()
        Logging.log(LogLevel.WARN, LOG_TAG, "onRestart()")
    }

    @CallSuper
    final override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        Logging.log(LogLevel.WARN, LOG_TAG, "onRestoreInstanceState($savedInstanceState)")
    }

    @CallSuper
    final override fun onResume() {
        super.onResume()
        Logging.log(LogLevel.WARN, LOG_TAG, "onResume()")
    }

    /**
     * outState is logged after super has written into it, so the logged bundle includes the
     * superclass's saved entries.
     */
    @CallSuper
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Logging.log(LogLevel.WARN, LOG_TAG, "onSaveInstanceState($outState)")
    }

    @CallSuper
    final override fun onStart() {
        super.onStart()
        Logging.log(LogLevel.WARN, LOG_TAG, "onStart()")
    }

    @CallSuper
    final override fun onStop() {
        super.onStop()
        Logging.log(LogLevel.WARN, LOG_TAG, "onStop()")
    }
}
