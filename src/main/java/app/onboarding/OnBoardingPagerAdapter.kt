/*
 * Supplies the onboarding pages to a ViewPager2. Phones get three pages and other devices four.
 * Each position becomes either a Compose-based page or a classic page, depending on
 * useComposeScreens.
 */
package app.onboarding

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cylara.news.core.utils.MarketUtils
import com.cylara.news.onboarding.OnBoardingAlertComposeFragment
import com.cylara.news.onboarding.OnBoardingAlertFragment
import com.cylara.news.onboarding.OnBoardingNewsFragment
import com.cylara.news.onboarding.OnBoardingPageComposeFragment
import com.cylara.news.onboarding.OnBoardingVideoFragment
import com.cylara.news.onboarding.OnBoardingWeatherFragment

/**
 * Reading fragment.viewLifecycleOwner needs the fragment's view to exist, so the adapter must be
 * built after the view is created.
 */
class OnBoardingPagerAdapter(fragment: Fragment, private val useComposeScreens: Boolean) : FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {
    override fun getItemCount(): Int {
        return if (MarketUtils.instance.isPhone()) 3 else 4
    }

    override fun createFragment(position: Int): Fragment {
        if (useComposeScreens) {
            if (position == 0) {
                return OnBoardingAlertComposeFragment()
            } else {
                // Compose pages after the first get their position as the "page_ob" argument; for
                // example, position 2 gets page_ob = 2.
                return OnBoardingPageComposeFragment().apply { arguments = bundleOf("page_ob" to position) }
            }
        } else {
            // Classic pages map by position. Position 3 is reached only on non-phones and shows
            // the video page, and any higher position falls back to the video page too.
            return when (position) {
                0 -> OnBoardingAlertFragment()
                1 -> OnBoardingWeatherFragment()
                2 -> OnBoardingNewsFragment()
                3 -> OnBoardingVideoFragment()
                else -> OnBoardingVideoFragment()
            }
        }
    }
}
