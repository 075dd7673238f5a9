package com.cylara.news.core.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.util.AttributeSet
import androidx.drawerlayout.widget.DrawerLayout

/**
 * The drawer layout at the root of the tablet news screen; callers read whether its drawer is
 * open.
 */
class NbcDrawerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DrawerLayout(context, attrs, defStyleAttr) {

    /** While set (the news drawer kept open beside the content in landscape), touches never close the drawer. */
    var touchLocked = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = !touchLocked && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = !touchLocked && super.onTouchEvent(ev)
}
