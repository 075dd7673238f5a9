/*
 * Draws a flat two-colour bar: the primary colour fills the left primaryLineWidth pixels at full
 * height, and the secondary colour fills the rest of the view's width. Colours and width come from
 * XML attributes and fall back to the resource defaults, and each setter redraws the view.
 */
package com.cylara.news.news.ui.atoms

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.compose.runtime.internal.StabilityInferred
import com.nbcuni.telemundostation.houston.R
import display.DisplayUtils as Utils
import app.util2.ViewStyleables

@StabilityInferred(parameters = 0)
class HeaderLineView
constructor(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

	private val paint = Paint()

	private var primaryColor = resources.getColor(R.color.labelColorLink, null)
	private var secondaryColor = resources.getColor(R.color.greyscale002, null)
	// Default width, used when the attribute is absent.
	private var primaryLineWidth = Utils.dpToPx(86)



	init {
		// Attribute indices: 0 = primary color, 1 = primary line width, 2 = secondary color
		context.obtainStyledAttributes(attrs, ViewStyleables.HEADER_LINE_VIEW, 0, 0). apply {

			primaryColor = getColor(0, primaryColor)
			secondaryColor = getColor(2, secondaryColor)
			primaryLineWidth = getDimensionPixelSize(1, primaryLineWidth)


			// The attribute array must be recycled after reading.
			recycle()
		}

	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)

		paint.apply {
			isAntiAlias = true
			color = primaryColor
		}

		canvas.drawRect(0f, 0f, primaryLineWidth.toFloat(), height.toFloat(), paint)

		paint.color = secondaryColor
		// Starts where the primary segment ends, so the two segments meet without overlap.
		canvas.drawRect(primaryLineWidth.toFloat(), 0f, width.toFloat(), height.toFloat(), paint)
	}

	fun setPrimaryColor(@ColorInt color: Int) {
		primaryColor = color

		invalidate()
	}


	fun setPrimaryColorRes(@ColorRes colorResId: Int) {
		setPrimaryColor(resources.getColor(colorResId, null))
	}

	// Takes a dimension resource id, not a pixel value, and resolves it to pixels here.
	fun setPrimaryLineWidth(@DimenRes widthResId: Int) {
		primaryLineWidth = resources.getDimensionPixelSize(widthResId)

		invalidate()
	}

	fun setSecondaryColor(@ColorInt color: Int) {
		secondaryColor = color

		invalidate()
	}


	fun setSecondaryColorRes(@ColorRes colorResId: Int) {
		setSecondaryColor(resources.getColor(colorResId, null))
	}
}
