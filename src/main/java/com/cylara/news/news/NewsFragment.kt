/*
 * Shows a pager of top navigation items with a tab strip, a branded toolbar and, in layouts that
 * have one, a drawer driven by the shared search view model. The nav items come from the "args"
 * TabBarItem argument. They are filtered against the content layout and then feed both the pager
 * adapter and the tabs. Tapping the discover icon toggles the view model's loading flag, and
 * observing that flag opens or closes the drawer. The isViewReady flag is set between
 * onViewCreated and onDestroyView, and posted tasks, the scheduled job and drawer callbacks check
 * it before touching views.
 */
package com.cylara.news.news

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.activityViewModels
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.utils.MarketUtils
import com.cylara.news.news.discover.search.SearchViewModel
import com.cylara.news.news.topnews.TopNewsFragment
import com.cylara.news.news.draneren.DraneRenFragment
import com.nbcuni.telemundostation.houston.R
import app.binding.MainActivityBinding as FragmentNewsBinding
import app.config.TabBarItem
import app.config.TopNavItem
import app.prefs.SettingsStore
import app.analytics2.AnalyticsTracker
import app.ui.BaseViewBindingFragment
import app.util2.Utils
import feed.ActionClickListener
import feed.ClickRouter
import feed.NavigationRefreshTask
import feed.TabConfigurator
import newsui.ViewModelComponentBuilder
import appcore.AppContainer
import appcore.Dispatcher
import adapters.NavItemsAdapter
import javax.inject.Inject
import util.isDarkMode
import util.isLandscape
import util.setTabPadding

/**
 * Implements View.OnClickListener so the fragment itself can be passed as the discover icon's
 * click listener, with clicks handled in onClick.
 */
class NewsFragment :
    BaseViewBindingFragment<FragmentNewsBinding>(FragmentNewsBinding::inflate), View.OnClickListener {

    /**
     * Scoped to the hosting activity, so every fragment in that activity sees the same loading
     * state.
     */
    val searchViewModel: SearchViewModel by activityViewModels()

    /**
     * Checked by callbacks that can run after the view is gone: the drawer listener, the scheduled
     * job and posted tab selection.
     */
    var isViewReady = false
    /**
     * Scheduled in onResume and cancelled in onPause if it has not finished.
     */
    private var backgroundJob: Dispatcher.ScheduledJob? = null
    /**
     * The same instance is added in onResume and removed in onPause, so the removal matches what
     * was registered.
     */
    private val connectivityListener = ViewModelComponentBuilder(this)

    @Inject
    lateinit var configUtils: ConfigUtils

    @Inject
    lateinit var appHelper: SettingsStore

    @Inject
    lateinit var analyticsManager: AnalyticsTracker


    /**
     * Opening applies landscape padding. Closing resets the padding and unlocks touch, then clears
     * the search loading flag so the flag follows the drawer.
     */
    private val drawerListener = object : DrawerLayout.SimpleDrawerListener() {
        override fun onDrawerOpened(drawerView: View) {
            super.onDrawerOpened(drawerView)
            updateDrawerPadding(drawerView)
        }

        override fun onDrawerClosed(drawerView: View) {
            super.onDrawerClosed(drawerView)
            if (isViewReady) {
                binding.mainCoordinator?.setPaddingRelative(0, 0, 0, 0)
                binding.drawerLayout?.touchLocked = false
            }
            // Runs even when the view is not ready, so the view model state is reset in every
            // case.
            searchViewModel.setLoading(false)
        }
    }


    /**
     * Pads the coordinator's start edge so content sits beside an open drawer rather than under
     * it. For example, a 320px drawer open in landscape gives a start padding of 320, while
     * portrait or a closed drawer gives 0.
     */
    fun updateDrawerPadding(drawerView: View) {
        if (!isViewReady) {
            return
        }

        // A missing drawer layout counts as closed, which yields zero padding.
        val isDrawerOpen = binding?.drawerLayout?.isOpen ?: false
        val paddingRight: Int = if (isDrawerOpen) {
            if (requireContext().isLandscape()) {
                drawerView.width
            } else {
                0
            }
        } else {
            0
        }

        binding.mainCoordinator?.setPaddingRelative(
            paddingRight,
            0,
            0,
            0
        )

        // Touch locking follows the orientation alone, whatever the drawer's state.
        binding.drawerLayout?.touchLocked = requireContext().isLandscape()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isViewReady = true

        // Without nav args the method stops here, leaving the pager with no adapter and none of
        // the listeners below attached.
        val topNavItems = getFilteredNavItems() ?: return

        binding.pager.adapter = NavItemsAdapter(this, topNavItems)

        // Inside the phone market, isTablet picks both the icon tint and grey9 versus grey10 for
        // the menu panel.
        if (MarketUtils.isPhone()) {
            if (isTablet()) {
                val primaryColor = ContextCompat.getColor(requireContext(), R.color.primaryDark)
                binding.toolbar.setNavigationIconTint(primaryColor)
            }

            val backgroundColor = if (isTablet()) R.color.grey9 else R.color.grey10
            binding.menuPanel.root.setBackgroundColor(resources.getColor(backgroundColor, null))
        }

        // Must follow setting the adapter, because TabLayoutMediator.attach fails on a pager with
        // no adapter.
        TabLayoutMediator(binding.menuPanel.tabs, binding.pager, TabConfigurator(topNavItems, binding.menuPanel.tabs, this)).attach()

        setupContent(requireContext().isLandscape())

        // The light brand image is used only when not in dark mode and not on a phone market;
        // every other case gets dark.
        val theme = if (!requireContext().isDarkMode() && !MarketUtils.isPhone()) "light" else "dark"
        binding.toolbar.setBrandImageUrl(configUtils.getURL(theme))

        binding.toolbar.setNavigationOnClickListener(ClickRouter(this, 0))

        binding.menuPanel.discoverIcon?.setOnClickListener(this)

        // The video tab scrolls its tabs, and all others split the width evenly.
        binding.menuPanel.tabs.tabMode = if (isVideoTab()) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED

        binding.drawerLayout?.addDrawerListener(drawerListener)
        // A transparent scrim keeps the content beside the drawer from being dimmed.
        binding.drawerLayout?.setScrimColor(Color.TRANSPARENT)

        // In this lambda, isTablet holds "not landscape" and is passed as DrawerLayout's animate
        // argument, so the drawer animates in portrait and snaps open in landscape. In landscape,
        // initialized becomes false on open and true on close.
        searchViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            val isTablet = !requireContext().isLandscape()
            if (isLoading) {
                binding.drawerLayout?.run {
                    val gravity = Gravity.START
                    if (context.isLandscape()) {
                        searchViewModel.initialized = false
                    }
                    openDrawer(gravity, isTablet)
                }
            } else {
                binding.drawerLayout?.run {
                    val gravity = Gravity.START
                    if (requireContext().isLandscape()) {
                        searchViewModel.initialized = true
                    }
                    closeDrawer(gravity, isTablet)
                }
            }
        }

        val intent = requireActivity().intent
        // Posting defers selection until the pager has processed its new adapter.
        binding.pager.post { selectTabFromIntent(topNavItems, intent) }

        val tabs = binding.menuPanel.tabs
        for (i in 0 until tabs.tabCount) {
            val tab = tabs.getTabAt(i)
            // Replaces each tab view's default click handling with an ActionClickListener.
            tab?.view?.setOnClickListener(ActionClickListener(tabs, tab, 0, this))
        }
    }

    /**
     * Without a drawer layout, this only sets tab padding and toolbar visibility. Otherwise it
     * adds one child fragment to topNewsContainer. The class-name tag lookup keeps the repeat
     * calls from onResume and configuration changes from adding duplicates.
     */
    fun setupContent(isLandscape: Boolean) {
        if (binding.drawerLayout == null) {
            binding.menuPanel.tabs.setTabPadding(Utils.dpToPx(3))

            binding.toolbar.isVisible = !isVideoTab()
        } else {
            // Posted so the refresh runs after the drawer's pending layout pass.
            binding.drawerLayout!!.post(NavigationRefreshTask(this, isLandscape))

            if (isVideoTab()) {
                binding.menuPanel.run {
                    root.isVisible = false
                }

                val fragmentTag = DraneRenFragment::class.java.simpleName
                if (childFragmentManager.findFragmentByTag(fragmentTag) == null) {
                    childFragmentManager.beginTransaction().add(
                        R.id.topNewsContainer,
                        DraneRenFragment().apply {
                            // The !! and [0] throw if the args are missing or the nav list is
                            // empty.
                            arguments = bundleOf("args" to getNavItems()!![0])
                        },
                        fragmentTag
                    ).commit()
                }
            } else {
                binding.menuPanel.run {
                    root.isVisible = true
                }
                val fragmentTag = TopNewsFragment::class.java.simpleName
                if (childFragmentManager.findFragmentByTag(fragmentTag) == null) {
                    childFragmentManager.beginTransaction().add(
                        R.id.topNewsContainer,
                        TopNewsFragment().apply {
                            arguments = bundleOf("args_top_nav" to getNavItems()!![0])
                        },
                        fragmentTag
                    ).commit()
                }
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so any late callback sees the view as gone.
        isViewReady = false

        backgroundJob = null

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // setup callbacks
        AppContainer.getInstance().dispatcher.listeners.add(connectivityListener)

        // setup background jobs
        backgroundJob = AppContainer.getInstance().dispatcher.schedule {
            if (isViewReady) {
                setupContent(requireContext().isLandscape())
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // remove callbacks
        AppContainer.getInstance().dispatcher.listeners.remove(connectivityListener)

        // cleanup background jobs
        backgroundJob?.run { if (!isDone) this@NewsFragment.backgroundJob!!.cancel() }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Non-tablets ignore configuration changes here.
        if (!isTablet()) {
            return
        }
        setupContent(requireContext().isLandscape())
    }

    override fun handleIntent(intent: Intent) {
        // Recomputes the filtered list each time, so the index matches the pager adapter built
        // from the same filter.
        val topNavItems = getFilteredNavItems() ?: return
        binding.pager.post { selectTabFromIntent(topNavItems, intent) }
    }

    // Moves the pager to the item whose uri appears in the intent's link.
    private fun selectTabFromIntent(topNavItems: ArrayList<TopNavItem>, intent: Intent?) {
        // Matching is a substring test of each item uri against the link, and the first match
        // wins. For example, a link containing "://tab/scores" selects the item with uri
        // "://tab/scores". A null link or no match leaves the pager unchanged.
        val link = intent?.dataString ?: return
        val index = topNavItems.indexOfFirst { item ->
            item.uri?.let { link.contains(it) } == true
        }
        if (index >= 0 && isViewReady) {
            binding.pager.currentItem = index
        }
    }

    fun getNavArgs(): TabBarItem? {
        // Null when the fragment has no arguments or no "args" entry.
        return arguments?.getParcelable("args")
    }

    fun getNavItems(): ArrayList<TopNavItem>? {
        return getNavArgs()?.topNav
    }

    fun isVideoTab(): Boolean {
        val args = getNavArgs()
        // True only when the argument uri contains "://tab/video", which also covers its filtered
        // variants.
        return args?.uri?.contains("://tab/video") ?: false
    }

    override fun onClick(v: View) {
        if (v.id == R.id.discoverIcon) {
            // A null value counts as false, so the first tap sets loading to true and the observer
            // then opens the drawer.
            val isLoading = searchViewModel.loading.value ?: false
            searchViewModel.setLoading(!isLoading)

            val contentType = if (isVideoTab()) ContentType.VIDEO else ContentType.HOME
            val tabs = binding.menuPanel.tabs
            // A tab with no tag yields the string "null", which matches no pattern and falls
            // through to TOP_NEWS.
            val tabTag = tabs?.getTabAt(tabs.selectedTabPosition)?.tag.toString()
            analyticsManager.trackOverlay(
                contentType,
                templateForUrl(tabTag),
                "hamburger menu",
                null
            )
        }
    }

    private fun getFilteredNavItems(): ArrayList<TopNavItem>? {
        // When contentLayout exists, the item already shown by the child fragment is dropped: the
        // video filter on the video tab and the top-news filter otherwise. Items with a null uri
        // are kept.
        return if (binding.contentLayout != null) {
            if (isVideoTab()) {
                getNavItems()?.filterTo(ArrayList()) {
                    it.uri?.contains("://tab/video?filter=video") != true
                }
            } else {
                getNavItems()?.filterTo(ArrayList()) {
                    it.uri?.contains("://tab/news?filter=top-news") != true
                }
            }
        } else {
            getNavItems()
        }
    }

    companion object {
        fun templateForUrl(url: String?): Template {
            val topNewsUri = "://tab/news?filter=top-news"
            val alertsUri = "://tab/news?filter=alerts"
            // video hub
            val draneRenUri = "://tab/video?filter=video"
            val latestUri = "://tab/news?filter=latest"
            val videoLatestUri = "://tab/video?filter=latest"
            val scoresUri = "://tab/scores"

            // Branches are tested in order and the first hit wins. For example,
            // "://tab/video?filter=latest" misses top news, alerts and the video filter and
            // returns LATEST. Null or unmatched urls return TOP_NEWS.
            return when {
                url?.contains(topNewsUri) == true -> {
                    Template.TOP_NEWS
                }

                url?.contains(alertsUri) == true -> {
                    Template.ALERT_INBOX
                }

                url?.contains(draneRenUri) == true -> {
                    Template.VIDEOS
                }

                url?.contains(latestUri) == true ||
                url?.contains(videoLatestUri) == true -> {
                    Template.LATEST
                }

                url?.contains(scoresUri) == true -> {
                    Template.SCORES
                }

                else -> {
                    Template.TOP_NEWS
                }
            }
        }
    }
}
