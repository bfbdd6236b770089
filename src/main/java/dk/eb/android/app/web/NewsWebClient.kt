/*
 * Relays WebView page events to the screen that owns it. Page start and page finish reach one
 * callback as loading true and false. Each link navigation is decided by the second callback, and
 * load errors are only logged with their URL, request headers and description.
 */
package dk.eb.android.app.web

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import timber.log.Timber

internal class NewsWebClient(
  private val loadingStateCallback: (isLoading: Boolean) -> Unit,
  private val urlOverrideCallback: (url: Uri?) -> Boolean,
) : WebViewClient() {

  override fun onPageFinished(view: WebView, url: String) {
    super.onPageFinished(view, url)
    loadingStateCallback(false)
  }

  override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
    super.onPageStarted(view, url, favicon)
    loadingStateCallback(true)
  }

  override fun onReceivedError(
    view: WebView?,
    request: WebResourceRequest?,
    error: WebResourceError?
  ) {
    super.onReceivedError(view, request, error)
    val url = request?.url
    val requestHeaders = request?.requestHeaders
    val description = error?.description
    Timber.e("Received error for request: $url:\n\t$requestHeaders\n$description")
  }

  /**
   * Returning true stops the WebView from loading the link itself; a null request passes a null
   * Uri on to the callback.
   */
  override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
    return urlOverrideCallback(request?.url)
  }
}
