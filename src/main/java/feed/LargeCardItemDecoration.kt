/*
 * Spacing decoration for feeds of large cards: it takes the parent's offsets first, then replaces
 * the bottom offset, and it draws no dividers.
 */
package feed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.nbcuni.telemundostation.houston.R
import app.article.SectionHeader
import app.util2.Utils

class LargeCardItemDecoration(context: Context, private val cardSpacing: Int) : NewsItemDecoration(context, cardSpacing) {

    /**
     * This 37 dp gap goes below a full-bleed video card.
     */
    private val largeCardSpacing = Utils.dpToPx(37)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // No dividers are drawn for large cards
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val layoutPos = parent.getChildAdapterPosition(view)
        // A view with no adapter position keeps only the offsets set by the parent.
        if (layoutPos < 0) return
        val newsAdapter = findNewsAdapter(parent) ?: return

        // A position equal to the feed adapter's item count lies past its last item, so the view
        // keeps the parent's offsets.
        if (parent.getChildAdapterPosition(view) == newsAdapter.itemCount) {
            return
        }

        // viewType
        val layoutId = newsAdapter.getItemViewType(parent.getChildAdapterPosition(view))

        // What is the next item?
        val nextPos = parent.getChildAdapterPosition(view) + 1
        val nextItem = if (nextPos < newsAdapter.itemCount) newsAdapter.itemAt(nextPos) else null

        // Do we full bleed the video view?
        val fullBleedVideo = layoutId == R.layout.content_card_video_large

        // For example, a large video card followed by an article gets 37 dp below it. Followed by
        // a SectionHeader, it falls to the last branch and gets cardSpacing. A section header gets
        // headerSpacing.
        when {
            fullBleedVideo && nextItem !is SectionHeader -> outRect.bottom = largeCardSpacing
            layoutId == R.layout.section_header -> outRect.bottom = headerSpacing
            else -> outRect.bottom = cardSpacing
        }
    }
}
