package feed

import app.binder.FeedItemBinder
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.core.utils.MarketUtils
import com.nbcuni.telemundostation.houston.R
import vh.Article
import app.article.DeescalatingHeader
import app.article.FeedItem
import app.article.InAppMessage
import app.article.SectionHeader
import app.util2.Utils

/**
 * Offsets and dividers for the news feed. spacing is the base gap in pixels that most offsets
 * below are built from.
 */
open class NewsItemDecoration(context: Context, val spacing: Int) : RecyclerView.ItemDecoration() {

    // The height of the borders drawn around the De-Escalating Alert header and list items
    private val smallSpacing = Utils.dpToPx(8)

    private val dividerHeight = Utils.dpToPx(1)

    private val dividerPaint = Paint().apply {
        color = context.getColor(R.color.greyscale002)
    }

    // Bottom spacing below section headers
    protected val headerSpacing = Utils.dpToPx(20)

    // The feed adapter, either set directly or found inside a ConcatAdapter
    fun findNewsAdapter(recyclerView: RecyclerView): FeedItemBinder<FeedItem>? {
        // Returns null when no feed binder is attached, which makes both callbacks leave the item
        // untouched.
        @Suppress("UNCHECKED_CAST")
        return recyclerView.adapter as? FeedItemBinder<FeedItem>
            ?: recyclerView.adapter.let { it as? ConcatAdapter }?.adapters?.firstOrNull { it is FeedItemBinder<*> }
            as? FeedItemBinder<FeedItem>
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // Bail out when the view no longer has an adapter position
        val layoutPos = parent.getChildAdapterPosition(view)
        if (layoutPos < 0) return

        val newsAdapter = findNewsAdapter(parent) ?: return

        // A position equal to itemCount is past the last feed item and has nothing to look up.
        if (parent.getChildAdapterPosition(view) == newsAdapter.itemCount) {
            return
        }

        // viewType
        val layoutId = newsAdapter.getItemViewType(parent.getChildAdapterPosition(view))

        // What item are we?
        val item = newsAdapter.itemAt(parent.getChildAdapterPosition(view))

        // What is the next item?
        val nextPos = parent.getChildAdapterPosition(view) + 1
        // Null on the last item, so the box ad and deescalating checks below treat it as having
        // nothing after it.
        val nextItem = if (nextPos < newsAdapter.itemCount) newsAdapter.itemAt(nextPos) else null

        // Inner padding
        val separatorHeight = dividerHeight

        // The first matching branch wins. Xlarge and live stream cards match none and get no
        // bottom offset from this block.
        when {
            layoutId == R.layout.section_header && MarketUtils.instance.isPhone -> {
                outRect.bottom = headerSpacing
            }
            layoutId == R.layout.team_picker -> {  // No top or bottom padding when team picker is shown
                outRect.top = 0
                outRect.bottom = 0
            }
            // No top or bottom padding when there are no messages to show
            layoutId == R.layout.layout_inapp_messages && (item as InAppMessage).messages.isNullOrEmpty() -> {
                outRect.top = 0
                outRect.bottom = 0
            }

            layoutId == R.layout.layout_box_ad && nextItem !is SectionHeader -> {
                // Leaves spacing above and below the ad's inset divider, e.g. spacing 16 and a 3px
                // divider give 35.
                outRect.bottom = spacing * 2 + separatorHeight
            }

            // These two card types also get no separator in onDraw.
            layoutId != R.layout.content_card_xlarge && layoutId != R.layout.content_card_live_stream_item ->
                // All other view types use the default offset and line separators
                outRect.bottom = spacing + separatorHeight

        }

        // handle the bottom and top of the deescalating alert header card, as well as the last deescalating article
        when {
            // This block runs after the first one and overwrites its top and bottom for
            // deescalating items.
            item is DeescalatingHeader && item.isContinuingCoverage -> {
                outRect.top = spacing
                outRect.bottom = spacing
            }

            item is DeescalatingHeader && !item.isContinuingCoverage -> {
                // we add on the extra space to put space between the lines and card
                outRect.top = spacing + smallSpacing
                // Bottom mirrors top, e.g. spacing 16 and smallSpacing 24 give 40 on both sides.
                outRect.bottom = outRect.top
            }

            // More padding below the last deescalating article
            item is Article && item.isDeescalating && !(nextItem is Article && nextItem.isDeescalating) -> {
                // Leaves room for the strip onDraw paints starting at this child's bottom.
                outRect.bottom = spacing * 2
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        val newsAdapter = findNewsAdapter(parent) ?: return

        // Get info for all the visible children
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val finalChild = parent.getChildAt(i)

            // Skip a view that no longer has an adapter position
            if (parent.getChildAdapterPosition(finalChild) < 0) continue

            if (parent.getChildAdapterPosition(finalChild) == newsAdapter.itemCount) {
                return
            }

            // NewsItem Item Type
            val type = newsAdapter.getItemViewType(parent.getChildAdapterPosition(finalChild))
            // Next item info
            val nextPosition = parent.getChildAdapterPosition(finalChild) + 1
            // -1 marks that there is no next item, and it stops the separator under the last item.
            val nextType = if (nextPosition < newsAdapter.itemCount) newsAdapter.getItemViewType(nextPosition) else -1
            // What item are we?
            val finalItem = newsAdapter.itemAt(parent.getChildAdapterPosition(finalChild))
            val nextItem = if (nextPosition < newsAdapter.itemCount) newsAdapter.itemAt(nextPosition) else null

            // The header's strip sits above the child, inside the top offset from getItemOffsets,
            // and is widened by spacing on each side.
            val showTopDivider = finalItem is DeescalatingHeader && !finalItem.isContinuingCoverage
            val showBottomDivider =
                    finalItem is Article && finalItem.isDeescalating && !(nextItem is Article && nextItem.isDeescalating)
            // Each child gets at most one decoration, and the deescalating strips take precedence
            // over the plain separator.
            when {
                showTopDivider -> {
                    c.drawRect(
                        finalChild.left.toFloat() - spacing.toFloat(),
                        finalChild.top.toFloat() - spacing.toFloat() - smallSpacing,
                        finalChild.right.toFloat() + spacing.toFloat(),
                        finalChild.top.toFloat() - spacing.toFloat(),
                        dividerPaint
                    )
                }
                showBottomDivider -> {
                    c.drawRect(
                        finalChild.left.toFloat() - spacing.toFloat(),
                        finalChild.bottom.toFloat(),
                        finalChild.right.toFloat() + spacing.toFloat(),
                        finalChild.bottom.toFloat() + smallSpacing,
                        dividerPaint
                    )
                }
                // A separator is drawn only between two items, and never directly above a section
                // header.
                type != R.layout.content_card_xlarge &&
                type != R.layout.team_picker &&
                type != R.layout.section_header &&
                type != R.layout.continuing_coverage_header &&
                type != R.layout.content_card_live_stream_item &&
                type != R.layout.recommend_header &&
                nextType != -1 &&
                nextType != R.layout.section_header -> {
                    // Height of the actual line we're drawing
                    val separatorHeight = dividerHeight
                    // The ad divider is inset by spacing on each side and centred in the 2 *
                    // spacing + divider gap reserved in getItemOffsets.
                    if (type == R.layout.layout_box_ad) {
                        c.drawRect(
                            finalChild.left.toFloat() + spacing.toFloat(),
                            finalChild.bottom.toFloat() + spacing.toFloat(),
                            finalChild.right.toFloat() - spacing.toFloat(),
                            finalChild.bottom + spacing.toFloat() + separatorHeight.toFloat(),
                            dividerPaint
                        )
                    } else {
                        // Other items get a full-width line right under the child, inside their
                        // spacing + divider bottom offset.
                        c.drawRect(
                            finalChild.left.toFloat(),
                            finalChild.bottom.toFloat(),
                            finalChild.right.toFloat(),
                            finalChild.bottom + separatorHeight.toFloat(),
                            dividerPaint
                        )
                    }
                }
            }
        }
    }
}
