/*
 * Base fragment that installs a strict-mode policy when constructed and logs each lifecycle
 * callback it overrides at WARN level through Logging, after first calling the superclass. Every
 * override is final, so subclasses cannot override any of them. The tag is fixed to
 * LifecycleDebugFragment, so all subclasses share it in the log.
 */
package dk.eb.android.app.common

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.fragment.app.strictmode.FragmentStrictMode
import dk.eb.android.app.core.firebase.LogLevel
import dk.eb.android.app.core.firebase.Logging

@Suppress("MemberVisibilityCanBePrivate", "UNUSED_PARAMETER")
abstract class LifecycleDebugFragment : Fragment() {
    companion object {
        @JvmField
        val LOG_TAG: String? = LifecycleDebugFragment::class.simpleName
    }

    /**
     * Runs for every instance created and replaces the process-wide default policy, which covers
     * fragments in any FragmentManager without a policy of its own, not only subclasses of this
     * class.
     */
    init {
        // Violations are logged first and then crash the app through penaltyDeath, so wrong
        // containers, target fragments, retained instances, reuse, tag usage or setUserVisibleHint
        // calls are all fatal.
        FragmentStrictMode.defaultPolicy =
            FragmentStrictMode.Policy.Builder()
                .detectWrongFragmentContainer()
                .detectTargetFragmentUsage()
                .detectRetainInstanceUsage()
                .detectFragmentReuse()
                .detectFragmentTagUsage()
                .detectSetUserVisibleHint()
                .penaltyLog()
                .penaltyDeath()
                .build()
    }

    @CallSuper
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        Logging.log(LogLevel.WARN, LOG_TAG, "onAttach($context)")
    }

    @CallSuper
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logging.log(LogLevel.WARN, LOG_TAG, "onCreate($savedInstanceState)")
    }

    /**
     * Because this is final, a subclass cannot inflate its own view here; the view comes from
     * super, which inflates the layout id given to the Fragment constructor or returns null.
     */
    @CallSuper
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        Logging.log(LogLevel.WARN, LOG_TAG, "onCreateView($inflater, $container, $savedInstanceState)")
        return view
    }

    @CallSuper
    final override fun onDestroy() {
        super.onDestroy()
        Logging.log(LogLevel.WARN, LOG_TAG, "onDestroy()")
    }

    @CallSuper
    final override fun onDestroyView() {
        super.onDestroyView()
        Logging.log(LogLevel.WARN, LOG_TAG, "onDestroyView()")
    }

    @CallSuper
    final override fun onDetach() {
        super.onDetach()
        Logging.log(LogLevel.WARN, LOG_TAG, "onDetach()")
    }

    @CallSuper
    final override fun onPause() {
        super.onPause()
        Logging.log(LogLevel.WARN, LOG_TAG, "onPause()")
    }

    @CallSuper
    final override fun onResume() {
        super.onResume()
        Logging.log(LogLevel.WARN, LOG_TAG, "onResume()")
    }

    /**
     * Logged after super has filled outState, so the bundle text includes the superclass's saved
     * state.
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

    @CallSuper
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logging.log(LogLevel.WARN, LOG_TAG, "onViewCreated($view, $savedInstanceState)")
    }

    @CallSuper
    final override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        Logging.log(LogLevel.WARN, LOG_TAG, "onViewStateRestored($savedInstanceState)")
    }
}
