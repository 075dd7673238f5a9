package videoui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import util.isTablet

/**
 * Spacing of the recommended-videos list: [spacing] pixels between items (after every item but the last,
 * along the list's direction); on tablets, whose cards sit in a wider column, the same spacing on both sides.
 */
class SpacingItemDecoration(private val context: Context, private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        val layoutManager = parent.layoutManager
        val horizontal = layoutManager is LinearLayoutManager && layoutManager !is GridLayoutManager &&
            layoutManager.orientation == RecyclerView.HORIZONTAL
        if (position < last) {
            if (horizontal) outRect.right = spacing else outRect.bottom = spacing
        }
        if (context.isTablet && !horizontal) {
            outRect.left = spacing
            outRect.right = spacing
        }
    }
}
