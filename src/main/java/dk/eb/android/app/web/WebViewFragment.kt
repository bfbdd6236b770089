package dk.eb.android.app.web

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import androidx.navigation.fragment.navArgs
import com.google.android.material.appbar.MaterialToolbar
import dk.eb.android.app.MainActivityNavGraphDirections
import dk.eb.android.app.common.BaseFragment
import dk.eb.android.app.databinding.FragmentWebViewBinding
import timber.log.Timber

class WebViewFragment : BaseFragment<MaterialToolbar>() {

  private val navArgs: WebViewFragmentArgs by navArgs()
  private var binding: FragmentWebViewBinding? = null
  lateinit var pageUrl: String

  /**
   * Reloads whatever page is current, which may not be pageUrl after in-place navigation.
   */
  override fun onNetworkRestored() {
    binding?.webViewContainer?.reload()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentWebViewBinding.inflate(inflater, container, false)
    // Third-party cookies are enabled for this WebView only. binding was just assigned, so it is
    // non-null here.
    CookieManager.getInstance().apply {
      setAcceptCookie(true)
      setAcceptThirdPartyCookies(binding?.webViewContainer, true)
    }
    binding?.webViewContainer?.settings?.apply {
      // Enable JavaScript engine.
      javaScriptEnabled = true

      // Enable a DOM storage API that is useful for web applications, servers etc.
      domStorageEnabled = true

      // Disable caching content.
      cacheMode = WebSettings.LOAD_NO_CACHE

      // Fit web page into the screen.
      useWideViewPort = true
      loadWithOverviewMode = true
      layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING

      // Allow images to be loaded from http sources.
      loadsImagesAutomatically = true
      blockNetworkLoads = false
      blockNetworkImage = false
    }

    binding?.let { nonNullBinding ->
      nonNullBinding.webViewContainer.webViewClient = NewsWebClient(
        loadingStateCallback = ::setPageLoadingVisibility,
        urlOverrideCallback = ::onShouldOverrideUrl,
      )
      Timber.d("Page loaded with url: ${navArgs.webPageUrl}")
      pageUrl = Uri.parse(navArgs.webPageUrl).buildUpon()
        .appendQueryParameter("client", "app")
        .build()
        .toString()
      nonNullBinding.webViewContainer.loadUrl(pageUrl)
      with(toolbar) {
        // The listener copies pageUrl, which is the tagged start URL, not the page currently
        // shown.
        setOnLongClickListener(UrlCopyClickListener(this, this@WebViewFragment))
      }
      nonNullBinding.webViewSwipeRefresh.setOnRefreshListener {
        nonNullBinding.webViewContainer.reload()
      }
    }
    return binding!!.root
  }

  // Hosts outside the allowed list open in another app; other pages of allowed hosts open in a new web view.
  private fun onShouldOverrideUrl(url: Uri?): Boolean =
    if (url == null || (url.scheme != "http" && url.scheme != "https")) {
      // Non-web schemes such as mailto open in the app that handles them; one that no app handles is left for the WebView.
      url != null && try {
        requireActivity().startActivity(Intent(Intent.ACTION_VIEW, url))
        true
      } catch (e: ActivityNotFoundException) {
        false
      }
    } else if (url.host !in allowedHosts) {
      requireActivity().startActivity(
        Intent(Intent.ACTION_VIEW, url)
      )
      true
    } else if (url.lastPathSegment != Uri.parse(pageUrl).lastPathSegment) {
      navController.navigate(MainActivityNavGraphDirections.slideInWebView(url.toString()))
      true
    } else {
      false
    }

  override fun onDestroyView() {
    super.onDestroyView()
    // Removes the listener, which holds this fragment, so the toolbar does not keep it after its
    // view is gone.
    toolbar.apply {
      isLongClickable = false
      setOnLongClickListener(null)
    }
    binding = null
  }

  companion object {

    // List of hosts that are allowed to load: if navigated from the initial
    // page the clicked link loads normally, if not it loads in a new view.
    val allowedHosts = listOf(
      "eb.dk",
      "ekstrabladet.dk",
    )
  }
}
