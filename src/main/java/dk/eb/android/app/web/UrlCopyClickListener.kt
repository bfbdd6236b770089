/*
 * Copies the fragment's current page URL to the clipboard as plain text labelled url when the
 * toolbar is long-pressed, then consumes the press by returning true.
 */
package dk.eb.android.app.web

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.MaterialToolbar

internal class UrlCopyClickListener(
  private val toolbar: MaterialToolbar,
  private val fragment: WebViewFragment,
) : View.OnLongClickListener {

  override fun onLongClick(view: View?): Boolean {
    ContextCompat.getSystemService(toolbar.context, ClipboardManager::class.java)
        ?.setPrimaryClip(ClipData.newPlainText("url", fragment.pageUrl))
    return true
  }
}
