/*
 * Hosts one ad view that can be moved between frame containers but is requested only once. The
 * listener created here reacts to load and failure events. Either it or the fade-out listener sets
 * adHidden and fires onHidden, and after that attachAd stops re-parenting the view.
 */
package ads.container

import android.app.Activity
import android.view.Gravity
import android.view.View.GONE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import app.article.AdItem
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.ui.view.NbcAdView

/** Utility class to manage a container that will show an Ad and handle its events */
class AdContainer(activity: Activity, internal val configUtils: ConfigUtils) {

    internal var container: FrameLayout? = null
    internal val adView = NbcAdView(activity)
    internal val listener = AdViewListener(this)

    private var adLoaded = false
    internal var adHidden = false

    var onHidden: (() -> Unit)? = null

    init {
        adView.addAdListener(listener)
    }

    fun attachAd(container: FrameLayout?, ad: AdItem?) {
        // The view is re-parented only when the target changes and the ad is still showing; once
        // it is hidden it stays where it is.
        if (this.container != container && adView.visibility != GONE && !adHidden) {
            this.container = container

            (adView.parent as? ViewGroup)?.removeView(adView)

            // A view can have only one parent, so it is detached from any old one first and then
            // added centred here; a null container just leaves it detached.
            container?.addView(
                adView,
                FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply { gravity = Gravity.CENTER }
            )
        }

        // Only the first call sets adConfig and requests an ad; later calls with a different
        // AdItem change nothing.
        if (!adLoaded) {
            adView.run {
                adConfig = ad
                requestAd()
            }
            adLoaded = true
        }
    }
}
