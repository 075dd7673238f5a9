package advertising

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.cylara.news.videoplayer.ads.PrerollAdView
import com.cylara.news.videoplayer.ads.PrerollAdViewInjector
import dagger.hilt.android.internal.managers.ViewComponentManager

/**
 * The frame an ad is shown in (the preroll view draws its ad, spinner and controls in it). As
 * Hilt's generated view base, it injects the preroll view's members from its activity's component
 * while it is built; a view in an activity without one (a bare test host) is set up by its caller.
 */
open class BaseAdView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        val componentManager = ViewComponentManager(this)
        if (this is PrerollAdView && componentManager.maybeGetParentComponentManager() != null) {
            (componentManager.f() as PrerollAdViewInjector).injectPrerollAdView(this)
        }
    }
}
