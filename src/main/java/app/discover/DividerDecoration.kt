/*
 * Draws a divider drawable over a RecyclerView backed by MenuAdapter. It goes along the top of
 * each expanded item, and along the bottom of the last view-type-2 item in a run unless the next
 * item is expanded. Nothing is drawn when the layout manager is missing or the adapter is another
 * type.
 */
package app.discover

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.news.discover.MenuAdapter
import com.nbcuni.telemundostation.houston.R

class DividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * When this is null, every draw below is skipped and the height counts as zero.
     */
    val divider: Drawable? = ContextCompat.getDrawable(context, R.drawable.discover_expanded_menu_divider)

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.layoutManager ?: return
        val adapter = parent.adapter as? MenuAdapter ?: return
        // Only attached children are visited, so off-screen items get no divider.
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            val index = parent.getChildAdapterPosition(view)

            // Skip RecyclerView.NO_POSITION and positions beyond the list size
            if (index < 0 || index >= adapter.currentList.size) continue

            // An item whose isExpanded is null counts as not expanded.
            val isExpanded = adapter.currentList.getOrNull(index)?.isExpanded?.let { it } ?: false
            if (isExpanded) {
                // drawing the divider at the top of the expanded item
                val top = view.top
                // With intrinsic height 2 and view.top 100, the divider spans y 100 to 102 across
                // the full parent width.
                val bottom = top + (divider?.intrinsicHeight ?: 0)
                divider?.setBounds(0, top, parent.width, bottom)
                divider?.draw(canvas)
            } else {
                val viewType = adapter.getItemViewType(index)
                val listSize = adapter.currentList.size
                // A type-2 item ends its run when it is the final item or the next item has type
                // 1. For example, types [1,2,2,1] mark only index 2.
                val isLastItem = viewType == 2 && (index + 1 >= listSize || adapter.getItemViewType(index + 1) == 1)
                if (isLastItem) {
                    // For the last item under the expanded section
                    val isFollowedByChild = adapter.currentList.getOrNull(index + 1)?.isExpanded?.let { it } ?: false
                    if (!isFollowedByChild) {
                        // Draw the bottom divider only if it’s not followed by an expanded item
                        val bottom = view.bottom
                        // The divider is drawn inside the bottom edge: bottom 300 with height 2
                        // spans y 298 to 300.
                        val top = bottom - (divider?.intrinsicHeight ?: 0)
                        divider?.setBounds(0, top, parent.width, bottom)
                        divider?.draw(canvas)
                    }
                }
            }
        }
    }

}
