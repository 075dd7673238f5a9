package com.cylara.news.news.section

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.config.Team
import util.isTablet

/**
 * Spacing of the section feed's cards: [margin] on both sides and below each card, and above the
 * first one. A team section's feed (with its colored tab strip) has no top gap; on tablets the
 * side margin is doubled.
 */
class SectionItemDecoration(
    private val context: Context,
    private val margin: Int,
    private val team: Team?
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val side = if (context.isTablet()) margin * 2 else margin
        outRect.left = side
        outRect.right = side
        outRect.bottom = margin
        if (position == 0 && team == null) {
            outRect.top = margin
        }
    }
}
