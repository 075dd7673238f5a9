package advertising

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The frame an ad is shown in (the preroll view draws its ad, spinner and controls in it).
 */
open class BaseAdView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes)
