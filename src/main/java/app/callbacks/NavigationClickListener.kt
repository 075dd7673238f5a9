/*
 * Dispatches a view click by action code to one target: closing the banner while saving consent,
 * an interstitial call, moving from discover to settings, a generic click handler, or clearing
 * location search text.
 */
package app.callbacks

import android.view.View
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController
import app.consent.banner.BannerFragment
import com.criteo.publisher.CriteoInterstitialActivity
import com.cylara.news.news.discover.DiscoverFragment
import com.cylara.news.weather.isFragmentActive
import com.cylara.news.weather.settings.LocationSettingsFragment
import com.nbcuni.telemundostation.houston.R
import playerviews.ClickHandler

class NavigationClickListener(
        val target: Any,
        val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> (target as BannerFragment).saveConsent("Banner - Close", true)
            1 -> (target as CriteoInterstitialActivity).a(true)
            2 -> {
                val fragment = target as DiscoverFragment
                fragment.analyticsManager.trackLink("customize alerts")
                // The settings graph's start destination is changed only while the fragment is
                // active, so that flow opens on news alerts. The navigation below runs in either
                // case.
                if (fragment.isFragmentActive()) {
                    val graph = fragment.findNavController().graph.findNode(R.id.settings_nav_graph)
                    if (graph is NavGraph) {
                        graph.setStartDestination(R.id.newsAlerts)
                    }
                }
                fragment.findNavController().navigate(R.id.search_to_setting)
            }
            // The clicked view is required here; a null view throws.
            3 -> (target as ClickHandler).handleClick(v!!)
            else -> (target as LocationSettingsFragment).clearSearchText()
        }
    }
}
