/*
 * Routes a click by action code: saving consent on the banner as continue-without-accepting,
 * forwarding to a click handler, or opening map layer settings.
 */
package app.callbacks

import android.view.View
import app.consent.banner.BannerFragment
import app.weather.MapLayerSettingsCallback
import playerviews.ClickHandler

class OptionClickListener(val target: Any, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> (target as BannerFragment).saveConsent("Banner - Continue Without Accepting", true)
            1 -> (target as ClickHandler).handleClick(v!!)
            else -> (target as MapLayerSettingsCallback).showMapLayerSettings()
        }
    }
}
