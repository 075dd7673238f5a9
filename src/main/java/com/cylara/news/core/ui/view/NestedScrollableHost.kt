package com.cylara.news.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

/**
 * Layout to wrap a scrollable component inside a ViewPager2. Provided as a solution to the problem
 * where pages of ViewPager2 have nested scrollable elements that scroll in the same direction as
 * ViewPager2. The scrollable element needs to be the immediate and only child of this host.
 */
@StabilityInferred(parameters = 0)
class NestedScrollableHost(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private var touchSlop : Int = 0
    private var touchStartX = 0f
    private var touchStartY = 0f

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private fun getChild(): View? {
        return if (childCount > 0) {
            getChildAt(0)
        } else null
    }

    /**
     * Walks up through all ancestors, so the pager does not have to be the direct parent.
     */
    private fun getParentViewPager(): ViewPager2? {
        var v = parent
        while (v != null) {
            if (v is ViewPager2)
                return v
                v = v.parent
            }
         return null
        }


    /**
     * The sign is negated because a positive finger delta scrolls content toward its start. Only
     * the first child is checked. Unknown orientations throw.
     */
    private fun canScrollInDirection(
        direction: Float,
        orientation: Int
    ): Boolean {
        val delta = -sign(direction).toInt()
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> getChild()?.canScrollHorizontally(delta) ?: false
            ViewPager2.ORIENTATION_VERTICAL -> getChild()?.canScrollVertically(delta) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Never intercepts itself; it always returns the FrameLayout result and only tells ancestors
     * whether they may intercept.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val vp = getParentViewPager() ?: return super.onInterceptTouchEvent(e)
        val orientation = vp.orientation

        // Early return if child can't scroll in same direction as parent
        if (!canScrollInDirection(-1f, orientation)
            && !canScrollInDirection(1f, orientation)
        ) {
            return super.onInterceptTouchEvent(e)
        }

        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = e.x
                touchStartY = e.y
                // Prevent parent view from intercepting touch events while user dragging
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx: Float = e.x - touchStartX;
                val dy: Float = e.y - touchStartY;
                val isVpHorizontal: Boolean = orientation == ViewPager2.ORIENTATION_HORIZONTAL;

                // The distance along the pager's axis is scaled by 0.5 before it is compared
                // with the touch slop
                val scaledDx: Float = abs(dx) * (if (isVpHorizontal) .5f else 1.0f);
                val scaledDy: Float = abs(dy) * (if (isVpHorizontal) 1.0f else .5f);

                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // For a horizontal pager, a mostly vertical move is perpendicular. For a
                    // vertical pager, a mostly horizontal move is perpendicular.
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        // Gesture is perpendicular, allow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // Gesture is in same direction, deny all parents to intercept while the
                        // child can still scroll that way
                        val inputDx = if (isVpHorizontal) dx else dy
                        // At the child's scroll edge, the pager is allowed to take over the drag.
                        if (canScrollInDirection(inputDx, orientation)) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
