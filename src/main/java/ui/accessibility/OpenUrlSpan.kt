/*
 * Clickable span that opens the wrapped URLSpan's url through StringUtils.openUrl, using the
 * context passed in rather than the clicked view's.
 */
package ui.accessibility

import android.content.Context
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import util.StringUtils

class OpenUrlSpan(val context: Context, val urlSpan: URLSpan) : ClickableSpan() {
	override fun onClick(view: View) {
		StringUtils.openUrl(context, urlSpan.url)
	}
}
