/*
 * Finds a toolbar's title TextView by matching its text against the given title.
 */
package com.cylara.news.core.utils

import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children

object ToolbarUtils {
    fun findTextView(toolbar: Toolbar, title: CharSequence?): TextView? {
        // Only direct children are searched, in child order; the first match wins, and null is
        // returned when none match.
        return toolbar.children.filterIsInstance<TextView>()
            .firstOrNull { TextUtils.equals(it.text, title) }
    }
}
