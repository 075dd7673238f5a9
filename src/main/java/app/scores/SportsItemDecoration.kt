/*
 * Adds spacing around the items of a RecyclerView whose adapter is a NewsFeedAdapter. Padding
 * sizes are read from dimension resources once in init. getItemOffsets picks among them by the
 * current and next item's view type, and for score cards also by device size and span column.
 * Unhandled item types keep the zero offsets set by the base call.
 */
package app.scores

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.util2.Utils
import com.nbcuni.telemundostation.houston.R
import news.feed.NewsFeedAdapter
import util.isLandscape
import util.isTablet
import kotlin.properties.Delegates

class SportsItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Delegates.notNull throws if a field is read before it is set. init assigns every field, so
     * all are set once construction ends.
     */
    private var sportsHeaderHorizontal: Int by Delegates.notNull()
    private var sportsHeaderTop: Int by Delegates.notNull()
    private var sportsHeaderBottom: Int by Delegates.notNull()
    var scoreCardHorizontal: Int by Delegates.notNull()
        private set
    private var scoreCardBottom: Int by Delegates.notNull()
    private var scoreCardGridSpace: Int by Delegates.notNull()
    private var adVertical: Int by Delegates.notNull()
    private var leagueListTopPadding: Int by Delegates.notNull()

    init {
        sportsHeaderHorizontal =
            context.resources.getDimensionPixelSize(R.dimen.sports_header_horizontal_padding)
        sportsHeaderTop =
            context.resources.getDimensionPixelSize(R.dimen.sports_header_top_padding)
        sportsHeaderBottom =
            context.resources.getDimensionPixelSize(R.dimen.sports_header_bottom_padding)
        scoreCardHorizontal =
            context.resources.getDimensionPixelSize(R.dimen.score_card_horizontal_padding)
        scoreCardBottom =
            context.resources.getDimensionPixelSize(R.dimen.score_card_bottom_padding)
        scoreCardGridSpace =
            context.resources.getDimensionPixelSize(R.dimen.score_card_grid_space)
        adVertical = context.resources.getDimensionPixelSize(R.dimen.ad_vertical_padding)
        leagueListTopPadding =
            context.resources.getDimensionPixelSize(R.dimen.league_list_top_padding)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Views without an adapter position, such as ones being removed, report NO_POSITION (-1)
        // and get no offsets.
        if (parent.getChildAdapterPosition(view) < 0) return
        val adapter = parent.adapter as? NewsFeedAdapter ?: return
        var position = parent.getChildAdapterPosition(view)
        if (position == adapter.itemCount) return

        val currentItemType = adapter.getItemViewType(position)
        // The last item has no successor, and -1 matches no layout id, so the default bottom
        // spacing applies.
        val nextItemType = if (position + 1 < adapter.itemCount) {
            adapter.getItemViewType(position + 1)
        } else {
            -1
        }

        when (currentItemType) {
            R.layout.layout_box_ad -> {
                outRect.top = adVertical
                // Bottom is zero when a sport header follows, leaving the header's own top padding
                // as the gap.
                outRect.bottom =
                    if (nextItemType == R.layout.sport_header) Utils.dpToPx(0)
                    else adVertical
            }

            R.layout.layout_score_card -> {
                // Columns in use are 3 on a landscape tablet, 2 on a portrait tablet and 1 on a
                // phone.
                val numOfRows = if (context.isTablet()) {
                    if (context.isLandscape()) 3 else 2
                } else 1

                if (context.isTablet().not()) {
                    // Only the first item on a phone gets the league list top padding.
                    if (position == 0) outRect.top = leagueListTopPadding
                    outRect.left = scoreCardHorizontal
                    outRect.right = scoreCardHorizontal
                    // No bottom gap before an ad or a header, since both set their own top
                    // spacing.
                    outRect.bottom =
                        if (nextItemType == R.layout.layout_box_ad || nextItemType == R.layout.sport_header) Utils.dpToPx(0)
                        else scoreCardBottom
                } else {
                    // Tablets lay cards out in a staggered grid; without its layout params the
                    // card keeps zero offsets.
                    val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
                    val column = params.spanIndex
                    // With 3 columns, span 0 gets outer left padding and grid space on the right,
                    // span 1 gets grid space on the right, and span 2 gets outer right padding;
                    // left stays 0 past span 0.
                    if (column == 0) outRect.left = scoreCardHorizontal
                    outRect.right = if (column == numOfRows - 1) scoreCardHorizontal
                    else scoreCardGridSpace
                    outRect.bottom = scoreCardBottom
                }
            }

            R.layout.sport_header -> {
                outRect.left = sportsHeaderHorizontal
                outRect.right = sportsHeaderHorizontal
                outRect.top = sportsHeaderTop
                outRect.bottom = sportsHeaderBottom
            }
        }
    }
}
