/*
 * Shows scores sections as tabs over a pager. When the view is created, it reads a TabBarItem from
 * the fragment arguments, builds a NavPagerAdapter over its topNav list, and links the pager to
 * the toolbar's TabLayout through TabLayoutMediator. Deep-link intents are posted to the pager as
 * a DispatchRunnable, whether they come from the activity's launch intent or arrive later through
 * handleIntent. A tab listener, attached only between onResume and onPause, reports each selected
 * tab to the analytics tracker.
 */
package com.cylara.news.nbcsports.scores.ui

import scores.ui.NavPagerAdapter
import app.analytics2.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.scores.BaseFragment
import app.callbacks.MultiTypeListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.config.ConfigUtils
import com.cylara.news.news.HomePage
import dagger.hilt.android.AndroidEntryPoint
import app.binding.MainToolbarBinding as FragmentScoresBinding
import app.dispatch2.DispatchRunnable
import util.dpToPx
import javax.inject.Inject
import app.config.TabBarItem
import app.prefs.SettingsStore
import util.KeyboardUtils

@AndroidEntryPoint
class ScoresFragment : BaseFragment<FragmentScoresBinding>(FragmentScoresBinding::inflate) {

    @Inject
    lateinit var preferenceStorage: SettingsStore

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    @Inject
    lateinit var configUtils: ConfigUtils

    /**
     * Whether the fragment's view is currently created.
     */
    var isShown = false

    override fun onDestroyView() {
        isShown = false
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Removing the listener here pairs with the add in onResume, so tab selections are
        // reported only while the fragment is resumed.
        binding.toolbarBinding.tabs.removeOnTabSelectedListener(tabChangeListener)
    }

    override fun onResume() {
        super.onResume()
        binding.toolbarBinding.tabs.addOnTabSelectedListener(tabChangeListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isShown = true
        // The scores subdomain is set before the pager adapter is created further down.
        preferenceStorage.setApiSubDomain(HomePage.SCORES.value)
        if (isTablet) {
            binding.toolbar.visibility = View.VISIBLE
        }
        val tabBarItem = arguments?.getParcelable<TabBarItem>("args")
        // With no arguments or no topNav list, the method stops here, leaving the pager without an
        // adapter and the tab mode unchanged.
        val tabs = tabBarItem?.topNav ?: return
        val adapter = NavPagerAdapter(this@ScoresFragment, tabs)
        binding.pager.adapter = adapter
        val tabLayout = binding.toolbarBinding.tabs
        // The mediator's tab-configuration callback is MultiTypeListener, built over the same tabs
        // list the adapter pages come from.
        TabLayoutMediator(tabLayout, binding.pager, MultiTypeListener(tabs, 6)).attach()
        KeyboardUtils.applyTabPadding(tabLayout, 6.dpToPx)
        // Tablets get fixed tabs that share the width, while phones get a scrolling tab strip.
        binding.toolbarBinding.tabs.tabMode =
            if (isTablet) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
        // Dispatch runs only when the launching intent carries a data URI, and posting queues it
        // on the pager rather than running it during setup.
        if (requireActivity().intent?.data != null) {
            binding.pager.post(DispatchRunnable(this, tabs, 2, requireActivity().intent))
        }
    }

    /**
     * This reads the same "args" TabBarItem as onViewCreated and does nothing when it or its
     * topNav list is missing.
     */
    override fun handleIntent(intent: Intent) {
        val tabBarItem = arguments?.getParcelable<TabBarItem>("args")
        val tabs = tabBarItem?.topNav ?: return
        binding.pager.post(DispatchRunnable(this, tabs, 2, intent))
    }

    private val tabChangeListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabUnselected(tab: TabLayout.Tab) {}

        override fun onTabSelected(tab: TabLayout.Tab) {
            // The tab position, not its label, is the subsection title and the config lookup key,
            // so selecting the third tab sends "2".
            val subSectionTitle = tab.position.toString()

            analyticsManager.trackSignIn(
                ContentType.SCORES,
                Template.SCORES,
                subSectionTitle,
                subSectionTitle,
                configUtils.getValue(subSectionTitle)
            )
        }
        override fun onTabReselected(tab: TabLayout.Tab) {}
    }
}
