/*
 * Sets up each tab from the navItems entry at the same position: its tag comes from the item's uri
 * and its text from the title. Only the alerts tab gets a colored, offset badge, whose visibility
 * depends on AlertBadge.shouldShow. TabBadgeUpdater later finds this tab by the same tag.
 */
package feed

import alerts.AlertBadge
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cylara.news.news.NewsFragment
import com.nbcuni.telemundostation.houston.R
import app.config.TopNavItem
import app.util2.Utils

class TabConfigurator(
    private val navItems: ArrayList<TopNavItem>,
    private val tabLayout: TabLayout,
    private val fragment: NewsFragment
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.tag = navItems[position].uri
        val uri = navItems[position].uri
        // A null uri is treated as empty, so that tab gets no badge.
        if ((uri ?: "").contains("://tab/news?filter=alerts")) {
            // Badge on the alerts tab
            val badge = tab.orCreateBadge
            val color = tabLayout.resources.getColor(R.color.accentColor601, null)
            badge.backgroundColor = color
            val offset = Utils.dpToPx(2)
            badge.verticalOffset = offset
            badge.horizontalOffset = -Utils.dpToPx(4)
            badge.isVisible = AlertBadge.shouldShow(fragment.appHelper)
        }
        tab.text = navItems[position].title
    }
}
