package adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.config.TopNavItem
import androidx.core.os.bundleOf
import com.cylara.news.news.alertinbox.AlertInboxFragment
import com.cylara.news.news.latest.LatestNewsFragment
import com.cylara.news.news.topnews.TopNewsFragment

/**
 * The news screen's pager: one page per top-nav item, picked by the item's uri. The alerts filter
 * is the alert inbox, a "latest" filter the latest-news list, any other item a top-news feed of the
 * item's endpoint.
 */
class NavItemsAdapter(fragment: Fragment, private val navItems: List<TopNavItem>) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = navItems.size

    override fun createFragment(position: Int): Fragment {
        val item = navItems[position]
        val uri = item.uri.orEmpty()
        return when {
            uri.contains("://tab/news?filter=alerts") -> AlertInboxFragment()
            uri.contains("?filter=latest") -> LatestNewsFragment.newInstance(item)
            else -> TopNewsFragment().apply { arguments = bundleOf("args_top_nav" to item) }
        }
    }
}
