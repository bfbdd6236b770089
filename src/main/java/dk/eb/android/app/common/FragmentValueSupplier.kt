package dk.eb.android.app.common

import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.MaterialToolbar
import dk.eb.android.app.R
import dk.eb.android.app.news.NewsActivity

/** Supplies a fragment-derived value selected by [caseIndex]: the activity, its toolbar or the nav controller. */
class FragmentValueSupplier(
    private val fragment: BaseFragment<*>,
    private val caseIndex: Int,
) : () -> Any? {
    /**
     * Case 0 throws if the activity is null or is not a NewsActivity. Case 1 forces
     * newsActivityLazy. Any other index returns the nav controller.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            fragment.activity as NewsActivity
        }
        1 -> {
            (fragment.newsActivityLazy.value).findViewById<MaterialToolbar>(R.id.navigation_toolbar)
        }
        else -> {
            fragment.findNavController()
        }
    }
}
