/*
 * Checks several of the app's custom views in isolation under Robolectric's native graphics, so
 * text layout and measuring give real sizes. Views are built with the app theme. Some are placed
 * in a started Activity so attach and detach callbacks run, and the main looper is idled where a
 * view posts its work. Fresco is initialized at most once per process, before any view that uses a
 * drawee hierarchy.
 */
package com.cylara.news.core.ui.view

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator
import com.cylara.news.news.ui.atoms.ThumbnailView
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.nbcuni.telemundostation.houston.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class ViewsTest {

    /**
     * Themes the views with the app style without needing an Activity.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * Each page is a blank full-size view, since only the item count matters to the indicator.
     */
    private class PagesAdapter(private val count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        override fun getItemCount() = count
    }

    @Test
    fun pageIndicatorShowsAtMostFiveBarsAndFollowsThePager() {
        // Twelve pages, more than the five bars the indicator draws.
        val pager = ViewPager2(context).apply { adapter = PagesAdapter(12) }
        val indicator = ArticlePageIndicator(context, null)
        indicator.attachViewPager(pager)

        assertEquals(12, indicator.pageCount)
        assertEquals(5, indicator.visiblePageCount)

        // Passing false jumps without smooth scrolling, so the indicator sees the new page at
        // once.
        pager.setCurrentItem(3, false)
        assertEquals(3, indicator.selectedPosition)

        // five bars and four gaps wide, whatever the parent offers
        indicator.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0)
        val res = context.resources
        val width = res.getDimension(R.dimen.indicator_width)
        val gap = res.getDimension(R.dimen.indicator_gap)
        // The width is summed in float pixels and truncated to Int before comparing with the
        // measured width.
        assertEquals((5 * width + 4 * gap).toInt(), indicator.measuredWidth)
    }

    @Test
    fun pageIndicatorStopsFollowingThePagerOnceDetached() {
        val pager = ViewPager2(context).apply { adapter = PagesAdapter(3) }
        val indicator = ArticlePageIndicator(context, null)
        val parent = FrameLayout(context)
        indicator.viewPager = pager
        parent.addView(indicator)
        // Putting the parent into a started activity attaches the indicator to a window, where it
        // follows the pager.
        Robolectric.buildActivity(android.app.Activity::class.java).setup().get().setContentView(parent)

        pager.setCurrentItem(1, false)
        assertEquals(1, indicator.selectedPosition)

        // Removing the view detaches it. The later page change leaves the selection at 1, and
        // viewPager is cleared.
        parent.removeView(indicator)
        pager.setCurrentItem(2, false)
        assertEquals(1, indicator.selectedPosition)
        assertEquals(null, indicator.viewPager)
    }

    @Test
    fun thumbnailScalesArticleImagesToFitAndOthersToFill() {
        // Fresco can be initialized only once per process, and this check lets the tests run in
        // any order.
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false)
        val article = ThumbnailView(
            context,
            Robolectric.buildAttributeSet().addAttribute(R.attr.isArticleImage, "true").build()
        )
        val plain = ThumbnailView(context, null)
        // With isArticleImage true the image is fitted inside (CENTER_INSIDE). Without the
        // attribute it is cropped to fill (CENTER_CROP).
        assertEquals(ScalingUtils.ScaleType.CENTER_INSIDE, article.hierarchy.actualImageScaleType)
        assertEquals(ScalingUtils.ScaleType.CENTER_CROP, plain.hierarchy.actualImageScaleType)
    }

    @Test
    fun expandableTextExpandsOnTapAndCollapsesOnTheNext() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val view = ExpandableTextView(activity, null)
        // Four hundred words at 300 pixels wide need more than two lines, so the view starts
        // collapsed and clickable.
        val longText = (1..400).joinToString(" ") { "word$it" }
        view.text = longText
        activity.setContentView(FrameLayout(activity).apply {
            addView(view, FrameLayout.LayoutParams(300, FrameLayout.LayoutParams.WRAP_CONTENT))
        })
        // Runs the posted layout work so the view has laid out its text before the checks.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()

        assertTrue(view.isCollapsed())
        assertTrue("lines ${view.lineCount} height ${view.layout.height} w ${view.width}", view.lineCount > 2)
        assertTrue(view.isClickable)

        view.performClick()
        // Advances the main looper by two seconds so delayed work from the click can finish.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        // Expanded means no line limit and the read-less label at the end, while fullText still
        // holds the text without the label.
        assertEquals(Int.MAX_VALUE, view.maxLines)
        assertTrue(view.text.toString().endsWith(activity.getString(R.string.read_less)))
        assertEquals(longText, view.fullText.toString())

        view.performClick()
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(view.isCollapsed())
        // Collapsed again to the two-line limit.
        assertEquals(2, view.maxLines)
    }

    @Test
    fun toolbarCentersItsTitleAndHidesItBehindABrandImage() {
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false)
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.toolbarTitleCentered, "true").build()
        val toolbar = NbcMaterialToolbar(context, attrs)
        toolbar.title = "Headline"
        // Measures and lays out at exactly 400 by 100, so a centred title sits around x = 200.
        val layoutToolbar = {
            toolbar.measure(
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY)
            )
            toolbar.layout(0, 0, 400, 100)
        }
        layoutToolbar()

        val title = com.cylara.news.core.utils.ToolbarUtils.findTextView(toolbar, toolbar.title)!!
        assertTrue(title.width > 0)
        // The title's centre, (left + right) / 2, must be within one pixel of 200.
        assertEquals(200f, (title.left + title.right) / 2f, 1f)
        assertEquals(View.VISIBLE, title.visibility)

        toolbar.setBrandImageUrl("https://example.com/brand.png")
        layoutToolbar()
        // The title is hidden but keeps its space: INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, title.visibility)
    }

    @Test
    fun shimmerShowsWhileLoadingAndLeavesTheLayoutWhenHidden() {
        val shimmer = NbcShimmerView(context, null)
        // The shimmer is given a parent and starts GONE, so showShimmer has to make it visible.
        FrameLayout(context).addView(shimmer)
        shimmer.visibility = View.GONE

        shimmer.showShimmer()
        assertEquals(View.VISIBLE, shimmer.visibility)

        shimmer.hideShimmer()
        assertEquals(View.GONE, shimmer.visibility)
        // Hiding also stops the shimmer animation, not only the visibility.
        assertTrue(!shimmer.isShimmerStarted)
    }
}
