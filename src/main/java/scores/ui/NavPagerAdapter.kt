package scores.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.config.TopNavItem
import com.cylara.news.nbcsports.scores.ui.ScoreCardFragment

/**
 * The scores pager: one page per top-nav tab (a sport or a day), each a ScoreCardFragment that
 * reads its tab from the "args_top_nav" argument and loads that tab's endpoint.
 */
class NavPagerAdapter(fragment: Fragment, private val tabs: List<TopNavItem>) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment =
        ScoreCardFragment().apply { arguments = bundleOf("args_top_nav" to tabs[position]) }
}
