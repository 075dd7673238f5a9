/*
 * Spaces RecyclerView items evenly: every item gets left, right and bottom spacing, and only
 * adapter position 0 also gets top, so vertical gaps between neighbours stay one spacing wide.
 */
package app.ui.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    super.getItemOffsets(outRect, view, parent, state)

    if (parent.getChildAdapterPosition(view) == 0) {
      outRect.top = spacing
    }

    outRect.left = spacing
    outRect.right = spacing
    outRect.bottom = spacing
  }
}
