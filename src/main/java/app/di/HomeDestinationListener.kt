/*
 * Reacts to each navigation change on the home graph. On non-phone devices with a watch tab, it
 * schedules opening that tab. It always refreshes the badges for the new destination. In portrait
 * with search enabled, it closes an open search box.
 */
package app.di

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.config.TabBarItem
import com.cylara.news.HomeFragment
import com.cylara.news.core.utils.MarketUtils
import util.ConfigUtils

class HomeDestinationListener(val home: HomeFragment) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, args: Bundle?) {
        if (!MarketUtils.instance.isPhone()) {
            // Only when the tab bar offers a watch tab
            val watchItem = home.homeViewModel.tabBarItems?.firstOrNull { it.uri?.contains("://tab/watch") == true }

            if (watchItem != null) {
                // A missing bundle or TabBarItem gives an empty uri.
                val itemUri = (args?.getParcelable("args") as TabBarItem?)?.uri ?: ""
                // This is posted so the watch tab opens after the current callback returns.
                home.requireView().post({ home.openWatchTab(itemUri) })
            }

        }
        home.updateBadges(destination)

        if (home.isSearchEnabled() && !ConfigUtils.isLandscape(home.requireContext())) {
            // Close the search box when navigating elsewhere
            if (home.searchViewModel.isFbSearchOpen.value == true) {
                home.searchViewModel.openSearchBoxFb(false)
            }
        }
    }
}
