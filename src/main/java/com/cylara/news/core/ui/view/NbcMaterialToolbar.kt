package com.cylara.news.core.ui.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.children
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.Priority
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.material.appbar.MaterialToolbar
import com.cylara.news.core.utils.ToolbarUtils
import com.nbcuni.telemundostation.houston.R
import app.util2.ViewStyleables
import util.dpToPx

/**
 * Attribute indices follow ViewStyleables.NbcMaterialToolbar: 0 is the brand image url, 1 centers
 * the subtitle and 2 centers the title.
 */
@StabilityInferred(parameters = 0)
class NbcMaterialToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = R.attr.toolbarStyle) : MaterialToolbar(context, attrs, defStyleAttr) {
    private val logoSpacing: Int
    private var titleCentered: Boolean
    private var subtitleCentered: Boolean
    private var networkLogoView: SimpleDraweeView? = null
    private var brandImageView: SimpleDraweeView? = null

    init {
        val a = getContext().obtainStyledAttributes(attrs, ViewStyleables.NbcMaterialToolbar)
        titleCentered = a.getBoolean(2, false)
        subtitleCentered = a.getBoolean(1, false)
        // Creates and adds the brand image view only when the attribute holds a url; otherwise
        // brandImageView stays null.
        setBrandImageUrl(a.getString(0))
        a.recycle()
        logoSpacing = dpToPx(5)
    }

    /**
     * Passing null removes the brand image. A non-null url makes onLayout hide the title and
     * subtitle and center the image instead.
     */
    fun setBrandImageUrl(imageUrl: String?) {
        if (imageUrl == null) {
            ToolbarUtils.findTextView(this, title)?.visibility = VISIBLE
            ToolbarUtils.findTextView(this, subtitle)?.visibility = VISIBLE
        }
        brandImageView = updateLogoImage(brandImageView, imageUrl, Pair(dpToPx(176), dpToPx(24)))
    }

    /**
     * Passing null removes the network logo. While it is set and the title is centered, the logo
     * is laid out to the left of the title.
     */
    fun setNetworkLogo(imageUrl: String?) {
        networkLogoView = updateLogoImage(networkLogoView, imageUrl, Pair(dpToPx(40), dpToPx(40)))
    }

    /*
    Removes the logo view when there is no image url. Otherwise creates the logo view with the
    given size if it does not exist yet and loads the image into it.
    */
    private fun updateLogoImage(logoView: SimpleDraweeView?, imageUrl: String?,
                                imageDimen: Pair<Int, Int>): SimpleDraweeView? {
        // The caller stores the returned view, so returning null clears the field and the next
        // non-null url creates a fresh view.
        if (imageUrl == null) {
            removeView(logoView)
            return null
        } else {
            var imageView = logoView
            // The size is only applied when the view is created; a reused view keeps its first
            // layout params.
            if (imageView == null) {
                val simpleDraweeView = SimpleDraweeView(context)
                simpleDraweeView.layoutParams = ViewGroup.LayoutParams(imageDimen.first!!,
                        imageDimen.second!!)
                simpleDraweeView.hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                addView(simpleDraweeView)
                imageView = simpleDraweeView
            }

            val imageUri = Uri.parse(imageUrl)
            // Every call issues a new request, even when the url has not changed. The disk cache
            // is skipped for these images.
            val imgRequest = ImageRequestBuilder.newBuilderWithSource(imageUri)
                    .setRequestPriority(Priority.HIGH)
                    .disableDiskCache()
                    .build()
            imageView.setImageRequest(imgRequest)

            return imageView
        }
    }

    /**
     * Relayout only on an actual change, because onLayout reads this flag to decide whether to
     * reposition anything.
     */
    override fun setSubtitleCentered(subtitleCentered: Boolean) {
        if (this.subtitleCentered != subtitleCentered) {
            this.subtitleCentered = subtitleCentered
            requestLayout()
        }
    }

    override fun setTitleCentered(titleCentered: Boolean) {
        if (this.titleCentered != titleCentered) {
            this.titleCentered = titleCentered
            requestLayout()
        }
    }

    /*
    Centers the view horizontally within the MaterialToolbar.
    If the centered view would reach past the start bound or the end bound, both of its sides
    are moved inward by the larger of the two overlaps, so it stays centered, and the view is
    measured again with the reduced width.
     */
    private fun centerViewWithinBounds(view: View, bounds: Pair<Int, Int>) {
        val toolbarWidth = measuredWidth
        val desiredViewWidth = view.measuredWidth

        val desiredViewStartX = (toolbarWidth / 2) - (desiredViewWidth / 2)
        val desiredViewEndX = desiredViewStartX + desiredViewWidth

        val toolbarMinX = bounds.first!!
        val toolbarMaxX = bounds.second!!

        // How far the view reaches underneath whatever is positioned at the start of the toolbar
        val resultOfMovingLeft = toolbarMinX - desiredViewStartX
        val minViewStartX = when {
            resultOfMovingLeft < 0 -> 0
            else -> resultOfMovingLeft
        }
        // How far the view reaches past whatever is positioned at the end of the toolbar
        val resultOfMovingRight = desiredViewEndX - toolbarMaxX
        val maxViewEndX = when {
            resultOfMovingRight < 0 -> 0
            else -> resultOfMovingRight
        }

        var actViewStartX = desiredViewStartX
        var actViewEndX = desiredViewEndX

        val overlap = if (minViewStartX < maxViewEndX) maxViewEndX else minViewStartX
        if (overlap > 0) {
            // Shrink the view on both sides by the larger overlap
            actViewStartX += overlap
            actViewEndX -= overlap
            view.measure(
                MeasureSpec.makeMeasureSpec(
                    actViewEndX - actViewStartX, MeasureSpec.EXACTLY
                ), view.measuredHeightAndState
            )
        }

        // Top and bottom are kept from the layout done by super.onLayout; only the horizontal span
        // changes.
        view.layout(actViewStartX, view.top, actViewEndX, view.bottom)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Runs after MaterialToolbar has placed its children, so the positions set below replace
        // the default title, subtitle and logo placement.
        super.onLayout(changed, left, top, right, bottom)

        if (titleCentered || subtitleCentered) {
            // Looks up the text views by their current text, so a null result means that text is
            // not shown and there is nothing to center.
            val titleTextView = ToolbarUtils.findTextView(this, title)
            val subtitleTextView = ToolbarUtils.findTextView(this, subtitle)
            if (titleTextView == null && subtitleTextView == null) {
                return
            }

            val toolbarCenterX = measuredWidth / 2
            val toolbarStartX = paddingLeft
            val toolbarEndX = measuredWidth - paddingRight

            var leftMaxX = toolbarStartX
            var rightMinX = toolbarEndX
            // Narrows the range to the closest visible edge on each side of the center. Children
            // whose span crosses the center are ignored. Example: a nav icon ending at 56 and a
            // menu starting at 344 give the range (56, 344).
            for (child in children) {
                // If the view is gone, skip it
                if (child.visibility == GONE) {
                    continue
                }
                if (child === titleTextView || child === subtitleTextView) {
                    // If this is one of the views we are formatting skip it
                    continue
                }
                if (child === networkLogoView || child === brandImageView) {
                    // If this is one of the views we are trying to move skip it
                    continue
                }

                // Only a child ending before the center can push the start bound, and only if it
                // ends further right than the current bound.
                if (leftMaxX + 1 <= child.right && child.right < toolbarCenterX) {
                    leftMaxX = child.right
                }
                // Only a child starting after the center can pull the end bound, and only if it
                // starts further left than the current bound.
                if (toolbarCenterX + 1 <= child.left && child.left < rightMinX) {
                    rightMinX = child.left
                }
            }

            // Pair(minX, maxX)
            val validPositionRange = Pair(leftMaxX, rightMinX)

            titleTextView?.let {
                // If there is a network logo, we need to place it to the left of the title text.
                if (titleCentered && networkLogoView != null) {
                    val networkLogo = networkLogoView!!

                    // If we have a network logo, center logo + spacing + text
                    val oldMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    titleTextView.measure(oldMeasureSpec, titleTextView.measuredHeightAndState)

                    // The group is logo, then spacing, then title. Example: title 150, logo 40,
                    // spacing 10 gives 200, centered in 400 at 100..300.
                    val desiredViewWidth = titleTextView.measuredWidth + networkLogo.measuredWidth + logoSpacing

                    val toolbarWidth = measuredWidth
                    val desiredViewStartX = (toolbarWidth / 2) - (desiredViewWidth / 2)
                    val desiredViewEndX = desiredViewStartX + desiredViewWidth

                    val toolbarMinX = validPositionRange.first!!
                    val toolbarMaxX = validPositionRange.second!!

                    // How far the group reaches underneath whatever is positioned at the start of
                    // the toolbar
                    val resultOfMovingLeft = toolbarMinX - desiredViewStartX
                    val minViewStartX = when {
                        resultOfMovingLeft < 0 -> 0
                        else -> resultOfMovingLeft
                    }
                    // How far the group reaches past whatever is positioned at the end of the
                    // toolbar
                    val resultOfMovingRight = desiredViewEndX - toolbarMaxX
                    val maxViewEndX = when {
                        resultOfMovingRight < 0 -> 0
                        else -> resultOfMovingRight
                    }

                    val actViewStartX: Int
                    val actViewEndX: Int

                    val overlap = if (minViewStartX < maxViewEndX) maxViewEndX else minViewStartX
                    if (overlap > 0) {
                        // Shrink the group on both sides by the larger overlap plus the logo
                        // spacing and give the title the width left next to the logo
                        actViewStartX = desiredViewStartX + overlap + logoSpacing
                        actViewEndX = desiredViewEndX - overlap - logoSpacing

                        val newMeasureSpec = MeasureSpec.makeMeasureSpec(
                            actViewEndX - actViewStartX - networkLogo.measuredWidth - logoSpacing,
                            MeasureSpec.EXACTLY
                        )
                        titleTextView.measure(newMeasureSpec, titleTextView.measuredHeightAndState)
                    } else {
                        // The group fits, keep the title at its measured width
                        actViewStartX = desiredViewStartX
                        actViewEndX = desiredViewEndX

                        val newMeasureSpec = MeasureSpec.makeMeasureSpec(
                            titleTextView.measuredWidth, MeasureSpec.EXACTLY
                        )
                        titleTextView.measure(newMeasureSpec, titleTextView.measuredHeightAndState)
                    }

                    // The logo takes the vertical span of the title, not its own measured height.
                    networkLogo.layout(
                        actViewStartX,
                        titleTextView.top,
                        actViewStartX + networkLogo.measuredWidth,
                        titleTextView.bottom)
                    titleTextView.layout(
                        actViewStartX + networkLogo.measuredWidth + logoSpacing,
                        titleTextView.top,
                        actViewEndX,
                        titleTextView.bottom)
                } else if (titleCentered) {
                    centerViewWithinBounds(titleTextView, validPositionRange)
                }
            }
            subtitleTextView?.let {
                if (subtitleCentered) {
                    centerViewWithinBounds(it, validPositionRange)
                }
            }

            // The brand image replaces the texts. INVISIBLE keeps them in layout, so the child
            // scan above still skips them.
            brandImageView?.let {
                titleTextView?.let { titleTV ->
                    titleTV.visibility = INVISIBLE
                }
                subtitleTextView?.let { subtitleTV ->
                    subtitleTV.visibility = INVISIBLE
                }
                centerViewWithinBounds(it, validPositionRange)
            }
        }
    }
}
