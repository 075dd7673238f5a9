/*
 * Accessibility delegate that keeps the default node info and adds a click action carrying
 * actionLabel, so accessibility services announce that label for the view's click.
 */
package ui.accessibility

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class CustomActionDelegate(val actionLabel: String) : AccessibilityDelegateCompat() {
	override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
		super.onInitializeAccessibilityNodeInfo(host, info)
		// 16 is the click action; this relabels it for accessibility services
		info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, actionLabel))
	}
}
