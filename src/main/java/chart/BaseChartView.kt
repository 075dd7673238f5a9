package chart

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The base of the app's chart views: a frame that the chart view inflates its chart layout into
 * (the subclass attaches its binding's root to it).
 */
open class BaseChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
