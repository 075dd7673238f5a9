/*
 * On refresh, updates the badge of each tab whose tag contains the alerts tab URI. Selecting that
 * tab also stores the current time as the last sync time.
 */
package feed

import alerts.AlertBadge
import com.google.android.material.tabs.TabLayout
import com.cylara.news.news.NewsFragment
import app.binding.MainActivityBinding
import messages.OnTabsReadyListener

class TabBadgeUpdater(private val fragment: NewsFragment) : OnTabsReadyListener {

    override fun onRefresh() {
        val tabLayout: TabLayout = (fragment.binding as MainActivityBinding).menuPanel.tabs

        for (i in 0 until tabLayout.tabCount) {
            val position = tabLayout.getTabAt(i)

            if (position != null && (position.tag as? String)?.contains("://tab/news?filter=alerts") == true) {
                if (position.isSelected) {
                    fragment.appHelper.setLastSyncTime(System.currentTimeMillis())
                }

                val tabView = position.badge

                // The badge is hidden while its tab is selected, even when AlertBadge.shouldShow
                // returns true.
                tabView?.isVisible = AlertBadge.shouldShow(fragment.appHelper) && !position.isSelected
            }
        }
    }
}
