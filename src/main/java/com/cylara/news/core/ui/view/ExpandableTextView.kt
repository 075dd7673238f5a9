/*
 * A text view that shows two lines while collapsed and overwrites the end of the second line with
 * a grey, underlined read-more label. A click animates its height between two lines and the full
 * text. setText records the unlabelled text in fullText, while the label splices go through
 * setTextNoCaching so they leave fullText alone. After every layout pass, onLayout decides whether
 * the text needs a label and whether the view is clickable; onClick feeds start and end heights to
 * one shared ValueAnimator.
 */
package com.cylara.news.core.ui.view

import android.content.Context
import android.animation.ValueAnimator
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import app.ui.listeners.ExpandHeightUpdateListener
import app.ui.listeners.ExpandableTextAnimatorListener
import com.nbcuni.telemundostation.houston.R

@StabilityInferred(parameters = 0)
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), View.OnClickListener {

    private val readMoreText: String = context.getString(R.string.read_more)
    private val readLessText: String = context.getString(R.string.read_less)

    private lateinit var mAnimator: ValueAnimator
    var expanded = false
    var fullText: CharSequence? = null

    init {
        maxLines = 2
        // The super constructor's setText ran before the property initializers reset fullText.
        fullText = text
        setOnClickListener(this)

        // The -1 placeholders are replaced by setIntValues before each start, so one animator
        // serves every click.
        mAnimator = ValueAnimator.ofInt(-1, -1)
            .setDuration(500)

        mAnimator.apply {
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(ExpandHeightUpdateListener(this@ExpandableTextView))
            addListener(ExpandableTextAnimatorListener(this@ExpandableTextView))
        }
    }

    private fun getPaddingHeight(): Int {
        val paddings = compoundPaddingBottom
        return compoundPaddingTop + paddings
    }

    private fun setTextNoCaching(text: CharSequence) {
        super.setText(text, TextView.BufferType.NORMAL)
    }

    /**
     * Appends the read-less label in grey after the whole text, but only when the text spans more
     * than two lines; with a 120-char fullText the label sits at 120 up to 120 plus its length.
     * fullText must be non-null, or the !! throws.
     */
    fun appendReadLess() {
        val originalTextSize = fullText!!.length
        val txt = fullText

        if (lineCount > 2) {
            val spannableString = SpannableStringBuilder(txt)
            val readMoreText = readLessText
            spannableString.replace(
                originalTextSize,
                originalTextSize,
                readMoreText
            )
            spannableString.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(context, R.color.grey5)
                ),
                originalTextSize,
                originalTextSize + readMoreText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setTextNoCaching(spannableString)
        }
    }

    /**
     * Replaces the four characters ending a label's length before end with the label. With end 80
     * and a 9-char label, chars 67 to 70 give way, the label fills 67 to 75, and the grey
     * underline spans 67 to 80, four characters past the label. Needs laid-out text of at least
     * two lines.
     */
    fun appendReadMore() {
        val end: Int = layout.getLineEnd(1)
        val txt = text
        // The second line's character count plus 4, which must be at least the label length for
        // the label to be placed.
        val secondLineLength = layout.getLineEnd(1) - layout.getLineStart(1) + 4
        val readLess = readMoreText

        // Only the plain text, or the text with the read-less label after expanding, takes the
        // label, so a later layout pass does not splice it in again.
        val shown = text.toString()
        if (secondLineLength >= readLess.length && (shown == fullText?.toString() || shown == fullText?.toString() + readLessText)) {
            val spannableString = SpannableStringBuilder(txt)
            spannableString
                .replace(
                    end - (4 + readLess.length),
                    end - readLess.length,
                    readLess
                )

            spannableString.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(context, R.color.grey5)
                ),
                end - (4 + readLess.length),
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                UnderlineSpan(),
                end - (4 + readLess.length),
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            setTextNoCaching(spannableString)
            // The overlay background is set here, and nothing in this class clears it.
            setBackgroundColor(ContextCompat.getColor(context, R.color.overlay80))
        }
    }

    fun isCollapsed(): Boolean {
        return Int.MAX_VALUE != maxLines
    }

    /**
     * A click during an animation flips expanded and runs the animation back toward its start
     * height. Otherwise the target height is the full layout height when collapsed, or the bottom
     * of line two when expanded, plus paddings. E.g. a layout height of 400 with 16 px of padding
     * gives 416.
     */
    override fun onClick(v: View?) {
        if (mAnimator.isRunning) {
            expanded = !expanded
            mAnimator.reverse()
        } else {
            val initialHeight: Int
            val finalHeight: Int

            if (isCollapsed()) {
                finalHeight = layout.height + getPaddingHeight()
                initialHeight = height
            } else {
                finalHeight = layout.getLineBottom(1) + layout.bottomPadding + getPaddingHeight()
                initialHeight = height
            }

            mAnimator.setIntValues(initialHeight, finalHeight)
            mAnimator.start()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // With two lines or fewer there is nothing to expand, so clicks are turned off; longer
        // text gets the read-more label only while collapsed and not animating.
        if (lineCount <= 2) {
            appendReadLess()
            isClickable = false
        } else {
            isClickable = true
            if (!mAnimator.isRunning && isCollapsed()) {
                appendReadMore()
            }
        }
    }

    override fun setText(text: CharSequence, type: TextView.BufferType?) {
        fullText = text
        super.setText(text, type)
    }
}
