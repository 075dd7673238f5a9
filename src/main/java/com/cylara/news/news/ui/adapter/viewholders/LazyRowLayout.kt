/*
 * FrameLayout that answers every horizontal scroll query with true, for either direction,
 * regardless of its children or their content.
 */
package com.cylara.news.news.ui.adapter.viewholders

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class LazyRowLayout : FrameLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0, 0)

    // Always reports that horizontal scrolling is possible
    override fun canScrollHorizontally(direction: Int): Boolean {
        return true
    }
}
