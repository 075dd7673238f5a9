/*
 * Draws a row of rounded bars for a ViewPager2 and moves a highlight across them as the pager
 * scrolls. attachViewPager and window attachment both go through setupWithViewPager, which
 * registers the single PageChangeListener and reads the page count. The listener then writes
 * scrollPosition and selectedPosition and invalidates, and onDraw rebuilds all geometry from those
 * fields. At most MAX_PAGES bars are measured; once the selection passes the second-to-last
 * visible slot, the row itself shifts left instead of the highlight moving. onMeasure sizes the
 * view from visiblePageCount, so setup must run before layout to get the right width.
 */
package com.cylara.news.core.ui.view.pageindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.nbcuni.telemundostation.houston.R
import widget.state.ViewSavedState
import util.dpToPx

class ArticlePageIndicator(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    /**
     * Assigning this directly registers nothing; only setupWithViewPager, via attachViewPager or
     * the next window attach, hooks the listener up, and detaching from the window clears it.
     */
    var viewPager: ViewPager2? = null
    /**
     * Read from the adapter only when setup runs, so later changes to the item count are not seen
     * until setup runs again; it is 0 with no pager or no adapter.
     */
    var pageCount = 0
        private set
    /**
     * pageCount capped at MAX_PAGES, e.g. 8 pages give 5 and 3 pages give 3; this is the number of
     * bars that are measured.
     */
    var visiblePageCount = 0
        private set
    private var pageChangeListener: PageChangeListener? = null
    /**
     * One rect is reset for every bar, so onDraw allocates no rects per frame.
     */
    private val drawRect = RectF()
    private val inactivePaint = Paint().apply { isAntiAlias = true }
    private val activePaint = Paint().apply { isAntiAlias = true }
    var selectedPosition = 0
        private set(value) {
            field = value
            invalidate()
        }
    /**
     * Page index plus scroll fraction, e.g. 2.25 is a quarter of the way from page 2 to page 3;
     * every position in onDraw is derived from it.
     */
    var scrollPosition = 0f
    private val indicatorWidth: Float = context.resources.getDimension(R.dimen.indicator_width)
    private val indicatorHeight: Float = context.resources.getDimension(R.dimen.indicator_height)
    private val indicatorGap: Float = context.resources.getDimension(R.dimen.indicator_gap)
    private val cornerRadius: Float = dpToPx(2).toFloat()

    /**
     * Holds the indicator strongly, so it must be unregistered from the pager when the view
     * detaches.
     */
    private class PageChangeListener(val pageIndicator: ArticlePageIndicator) :
        ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int, positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
            pageIndicator.scrollPosition = position + positionOffset
            pageIndicator.invalidate()
        }

        override fun onPageSelected(position: Int) {
            pageIndicator.selectedPosition = position
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    /**
     * Unregisters the listener from the pager held so far before switching, so the one listener
     * instance is never registered twice, even when called again with the same pager; passing null
     * only detaches.
     */
    private fun setupWithViewPager(viewPager: ViewPager2?) {
        pageChangeListener?.let { this.viewPager?.unregisterOnPageChangeCallback(it) }
        if (viewPager != null) {
            this.viewPager = viewPager
            if (pageChangeListener == null) {
                pageChangeListener = PageChangeListener(this)
            }
            viewPager.registerOnPageChangeCallback(pageChangeListener!!)
        } else {
            this.viewPager = null
        }
        pageCount = this.viewPager?.adapter?.itemCount ?: 0
        if (pageCount > MAX_PAGES) {
            visiblePageCount = MAX_PAGES
        } else visiblePageCount = pageCount
        // Layout is requested because the measured width depends on visiblePageCount.
        requestLayout()
        invalidate()
    }

    fun attachViewPager(viewPager: ViewPager2?) {
        setupWithViewPager(viewPager)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupWithViewPager(viewPager)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Passing null unregisters the listener and clears viewPager, so the indicator stops
        // tracking the pager while detached.
        setupWithViewPager(null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = indicatorWidth
        val gap = indicatorGap
        val itemTotalWidth = width + gap
        // Fraction of the way to the next page, e.g. 1.5 % 1 = 0.5; it is zero when settled on a
        // page.
        val fractionalPart = scrollPosition % 1
        val hasNext = fractionalPart > 0
        // True only while moving toward the final page, e.g. 6.3 with 8 pages, since 6.3 > 6 and
        // has a fraction.
        val isLastNextPage = hasNext && scrollPosition > pageCount - 2
        // When true, the bars stay fixed and the highlight moves. Otherwise one extra bar is drawn
        // and the row is shifted left by the fraction, e.g. at 4.5 with 8 pages six bars start at
        // -0.5 × (width + gap).
        val isFirstAndLastPage =
            scrollPosition <= visiblePageCount - 2 || isLastNextPage
        val realVisiblePageCount = if (isFirstAndLastPage) visiblePageCount else (visiblePageCount + 1)
        var xPos = if (realVisiblePageCount == visiblePageCount) 0f else -(fractionalPart * itemTotalWidth)
        for (i in 0 until realVisiblePageCount) {
            xPos += if (i == 0) 0f else itemTotalWidth
            drawRect.set(xPos, 0f, xPos + width, indicatorHeight)
            canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, inactivePaint)
        }
        // Left edge of the highlight's travel, e.g. at 1.5 with 8 pages the row is fixed and this
        // is 1.5 × (width + gap).
        val activeStartPosX = run {
            when {
                isFirstAndLastPage -> {
                    if (isLastNextPage) {
                        (visiblePageCount - 2 + fractionalPart) * itemTotalWidth
                    } else {
                        scrollPosition * itemTotalWidth
                    }
                }
                scrollPosition == (pageCount - 1).toFloat() -> {
                    (visiblePageCount - 1) * itemTotalWidth
                }
                else -> {
                    (visiblePageCount - 2) * itemTotalWidth
                }
            }
        }
        val selectedIndex = scrollPosition.toInt()
        val activeEndPosX = if (selectedIndex < visiblePageCount - 2) selectedIndex else (visiblePageCount - 2)
        val isLastButNotNextPage = hasNext && selectedIndex >= visiblePageCount - 2 && !isLastNextPage
        val isActivePositionLast = (selectedIndex >= visiblePageCount - 2) && !isLastNextPage
        // xPosStart becomes the right edge and xPosEnd the left edge of the drawn rect. At 1.5
        // with width larger than gap, xPosStart = gap + 2 × width, the end of bar 1, and xPosEnd =
        // 1.5 × (width + gap), so the first segment is the tail of bar 1.
        val xPosStart = if (isActivePositionLast) {
            val lastIndex = (if (selectedIndex == (pageCount - 1)) activeEndPosX + 1 else activeEndPosX) * itemTotalWidth
            val tempEndPos = lastIndex + width -(width + gap) * fractionalPart
            if (tempEndPos < lastIndex) lastIndex else tempEndPos
        } else {
            (activeEndPosX  * indicatorGap) + ((activeEndPosX + 1) *  width)
        }
        val xPosEnd = if (isActivePositionLast) {
            (if (selectedIndex == (pageCount - 1)) activeEndPosX + 1 else activeEndPosX) * itemTotalWidth
        } else if (activeStartPosX > xPosStart) xPosStart else activeStartPosX
        drawRect.set(xPosEnd, 0f, xPosStart, indicatorHeight)
        canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, activePaint)
        // While scrolling between pages, a second active segment is drawn
        if (hasNext) {
            // At 1.5 this segment runs from 2 × (width + gap) to 2.5 × (width + gap), the head of
            // bar 2; with the tail of bar 1 the two segments add up to one bar width, and endDupe
            // is capped so the segment never exceeds one bar.
            val xPosStartDupe = if (isLastButNotNextPage) {
                val tempEndPos = xPosEnd + width - fractionalPart * width
                if (tempEndPos < xPosEnd) xPosEnd else tempEndPos
            } else {
                ((activeEndPosX + 1) * itemTotalWidth)
            }
            val xPosEndDupe = if (isLastButNotNextPage) {
                (1 - fractionalPart) * gap + (width - (xPosStartDupe - xPosEnd) + xPosStartDupe)
            } else {
                val endDupe = activeStartPosX - (activeEndPosX) * itemTotalWidth + xPosStartDupe
                if (endDupe > xPosStartDupe+width) xPosStartDupe + width else endDupe
            }
            val xPosLeftDupe = if (isLastButNotNextPage) (1 - fractionalPart) * gap + xPosStartDupe else xPosStartDupe
            drawRect.set(xPosLeftDupe,0f,xPosEndDupe,indicatorHeight)
            canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, activePaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // n bars plus n − 1 gaps, e.g. 5 bars give 5 × width + 4 × gap; the size ignores the
        // parent's measure specs.
        val indicatorTotalWidth = (visiblePageCount * indicatorWidth) + (indicatorGap * visiblePageCount) - indicatorGap
        setMeasuredDimension(indicatorTotalWidth.toInt(), indicatorHeight.toInt())
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Any other state type is passed to the superclass unchanged.
        if (state !is ViewSavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        pageCount = state.selectedIndex
        selectedPosition = state.itemCount
    }

    override fun onSaveInstanceState(): Parcelable? {
        // When the superclass saves nothing, nothing is saved here either.
        val superState = super.onSaveInstanceState() ?: return null
        val savedState = ViewSavedState(superState)
        savedState.selectedIndex = this.pageCount
        savedState.itemCount = this.selectedPosition
        return savedState
    }

    /**
     * Colors are set once from resources at construction; both paints keep them for the life of
     * the view.
     */
    init {
        inactivePaint.color = context.getColor(R.color.grey5)
        activePaint.color = context.getColor(R.color.iconColorLink)
    }

    companion object {
        /**
         * Caps visiblePageCount; pages beyond it are reached by shifting the row of bars.
         */
        private const val MAX_PAGES = 5
    }
}
