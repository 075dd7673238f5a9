package app.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Fixed pixel offsets around every item of a list: [left], [top], [right] and [bottom] go on each
 * item; [edge] is added once more before the first item and after the last one, along the list's
 * direction (horizontal lists get it left/right, vertical lists top/bottom).
 */
class SpacingItemDecoration(
    private val left: Int = 0,
    private val top: Int = 0,
    private val right: Int = 0,
    private val bottom: Int = 0,
    private val edge: Int = 0
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.set(left, top, right, bottom)
        val position = parent.getChildAdapterPosition(view)
        if (edge == 0 || position == RecyclerView.NO_POSITION) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        val horizontal = !(parent.layoutManager?.canScrollVertically() ?: true)
        if (position == 0) {
            if (horizontal) outRect.left += edge else outRect.top += edge
        }
        if (position == last) {
            if (horizontal) outRect.right += edge else outRect.bottom += edge
        }
    }
}
