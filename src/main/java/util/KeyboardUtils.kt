package util

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout

/** Soft keyboard and tab row helpers used by the screens. */
object KeyboardUtils {

    /** Hides the soft keyboard shown for [view]'s window. */
    @JvmStatic
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Called by a view as it is attached (hide = false) and detached (hide = true): on detach the
     * keyboard the view may have opened is hidden; on attach nothing changes.
     */
    @JvmStatic
    fun update(view: View, hide: Boolean) {
        if (hide) hideKeyboard(view)
    }

    /** Sets the margins (pixels) of every tab view of [tabLayout]. */
    @JvmStatic
    fun setTabMargins(tabLayout: TabLayout, start: Int, top: Int, end: Int, bottom: Int) {
        forEachTab(tabLayout) { tab ->
            val params = tab.layoutParams as? ViewGroup.MarginLayoutParams ?: return@forEachTab
            params.setMargins(start, top, end, bottom)
            params.marginStart = start
            params.marginEnd = end
            tab.layoutParams = params
        }
        tabLayout.requestLayout()
    }

    /** Gives every tab view of [tabLayout] the drawable [background] (a pill selector). */
    @JvmStatic
    fun setTabBackground(tabLayout: TabLayout, @DrawableRes background: Int) {
        forEachTab(tabLayout) { tab ->
            tab.background = ContextCompat.getDrawable(tab.context, background)
        }
    }

    /** Sets the same start and end padding (pixels) on every tab view of [tabLayout]. */
    @JvmStatic
    fun applyTabPadding(tabLayout: TabLayout, padding: Int) {
        tabLayout.setTabPadding(padding)
    }

    internal fun forEachTab(tabLayout: TabLayout, action: (View) -> Unit) {
        val strip = tabLayout.getChildAt(0) as? ViewGroup ?: return
        for (i in 0 until strip.childCount) {
            action(strip.getChildAt(i))
        }
    }
}

/** Sets the same start and end padding (pixels) on every tab view of this tab row. */
fun TabLayout.setTabPadding(padding: Int) {
    KeyboardUtils.forEachTab(this) { tab ->
        tab.setPaddingRelative(padding, tab.paddingTop, padding, tab.paddingBottom)
    }
}
