package com.cylara.news

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import app.di.FragmentStateObserver
import app.di.HomeNavigationListener
import app.analytics2.AnalyticsTracker
import app.async.ActionRunnable
import app.analytics4.ComscoreLabels
import app.binding.FragmentHomeBinding
import app.config.TabBarItem
import app.consent2.OneTrustConsent
import app.customtabs.CustomTabsLauncher
import app.deeplink.DeepLinkRouter
import app.di.DeferredAction
import app.di.DeepLinkRunnable
import app.di.HomeIntentDeepLinkListener
import app.di.HiltViewBindingFragment
import app.di.TabItem
import androidx.core.os.bundleOf
import app.location.LocationHelper
import app.prefs.SettingsStore
import com.cylara.news.config.ConfigUtils
import com.cylara.news.deeplink.AppDeepLinkAction
import com.cylara.news.home.HomeFragmentViewModel
import com.cylara.news.network.api.ApiClient
import com.cylara.news.news.discover.DiscoverFragment
import com.cylara.news.news.discover.search.SearchViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.nbcuni.telemundostation.houston.R
import logging.Logger2
import notification.AlertsNotifier

/**
 * The first real screen: the tabs the app config lists (its tab bar), one selected at a time, with
 * the search box over them. Deep links that name a tab select it; content links open the detail.
 */
class HomeFragment : HiltViewBindingFragment<FragmentHomeBinding>(FragmentHomeBinding::inflate) {

    lateinit var adManager: AnalyticsTracker
    lateinit var oneTrustManager: OneTrustConsent
    lateinit var comScoreManager: ComscoreLabels
    lateinit var twcAlertsManager: AlertsNotifier
    lateinit var configUtils: ConfigUtils
    lateinit var customTabServiceController: CustomTabsLauncher
    lateinit var preferenceStorage: SettingsStore
    lateinit var locationHelper: LocationHelper
    lateinit var apiClient: ApiClient

    val homeViewModel by viewModels<HomeFragmentViewModel>()

    val searchViewModel by activityViewModels<SearchViewModel>()

    /** The search sheet's behaviour on layouts that show search as a bottom sheet; null otherwise. */
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * Back while home shows a destination other than its tabs (HomeNavigationListener enables it):
     * the destination is left as the activity leaves it, back to the entry below or out of the app.
     */
    val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (findNavController().previousBackStackEntry != null) findNavController().popBackStack() else requireActivity().finish()
        }
    }

    /**
     * HomeDestinationListener is not registered: home's tabs are not destinations of a nav controller
     * here, and in a market where isPhone() is false it would select the watch tab on every
     * destination change, home's own included.
     */
    private val destinationListeners by lazy { listOf(HomeNavigationListener(this)) }

    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            homeViewModel.selectTab(tab.position)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpTabs()
        // A Branch session's link reaches the activity's view model; the home screen routes it.
        activityViewModels<HomeViewModel>().value.events.observe(viewLifecycleOwner) { link ->
            view.post(DeepLinkRunnable(link, this))
        }
        // The news tab's discover button asks for the discover menu through the loading flag.
        searchViewModel.loading.observe(viewLifecycleOwner) { showDiscover(it == true) }
        searchViewModel.isFbSearchOpen.observe(viewLifecycleOwner, FragmentStateObserver(this, 0))
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        destinationListeners.forEach { findNavController().addOnDestinationChangedListener(it) }
        startConsent()
    }

    /**
     * Starts the consent SDK with the config's domain id (once the config is in); on a first run
     * the SDK shows its banner when its data has been downloaded.
     */
    private fun startConsent() {
        if (!isAdded) return
        if (!configUtils.isLoaded()) {
            view?.postDelayed({ startConsent() }, 16)
            return
        }
        val domain = configUtils.config.configurations?.ccpa?.androidDomainIdentifier ?: return
        oneTrustManager.initSdk(domain)
        OTPublishersHeadlessSDK(requireContext()).setupUI(requireActivity(), 0)
    }

    /** A link reaching home (the launch link, a new intent, a Branch session's page) is routed by DeepLinkRouter. */
    override fun handleIntent(intent: Intent) {
        val uri = intent.data ?: return
        DeepLinkRouter.route(requireContext(), uri, HomeIntentDeepLinkListener(this, intent))
    }

    /**
     * One tab per tab-bar entry of the config, in its order. The config reaches ConfigUtils from the
     * config store asynchronously (the splash may leave as soon as the fetch reports), so until it
     * has, this runs again on the next frame.
     */
    private fun setUpTabs() {
        val binding = viewBinding ?: return
        val items = homeViewModel.tabBarItems ?: run {
            binding.root.postDelayed({ setUpTabs() }, 16)
            return
        }
        binding.tabs.removeAllTabs()
        items.forEach { item ->
            val tab = binding.tabs.newTab().setText(item.title).setTag(item)
            tabItemFor(item)?.let { tab.setIcon(it.iconRes) }
            binding.tabs.addTab(tab, false)
        }
        binding.tabs.addOnTabSelectedListener(tabListener)
        homeViewModel.selectedTab.observe(viewLifecycleOwner) { index ->
            val tab = binding.tabs.getTabAt(index)
            if (tab != null && !tab.isSelected) tab.select()
            (tab?.tag as TabBarItem?)?.let { showTab(it) }
            Logger2.log("Home tab: ${(tab?.tag as TabBarItem?)?.title}")
        }
        // A restored selection wins over the default tab.
        if (homeViewModel.selectedTab.value == null) homeViewModel.selectTab(defaultTabIndex)
        else binding.tabs.getTabAt(homeViewModel.selectedTab.value!!)?.select()
        // The app link the app was opened with names the screen to show, once the tabs are in
        // place; it is handled once (the link stays on the intent: the tab screens read it too). A
        // web link it was opened with is a Branch link, which the Branch session resolves to its
        // page (the events observed in onViewCreated).
        activity?.intent?.takeIf { it.data != null && !DeepLinkRouter.isHttpScheme(it.data?.scheme) && !it.getBooleanExtra(LAUNCH_LINK_HANDLED, false) }?.let {
            handleIntent(Intent(it))
            it.putExtra(LAUNCH_LINK_HANDLED, true)
        }
    }

    override fun onDestroyView() {
        viewBinding?.tabs?.removeOnTabSelectedListener(tabListener)
        destinationListeners.forEach { findNavController().removeOnDestinationChangedListener(it) }
        super.onDestroyView()
    }

    /** The tab of the config's tab-bar entry [item], by the tab its uri names; null for a tab the app has no screen for. */
    fun tabItemFor(item: TabBarItem): TabItem? {
        val uri = item.uri ?: return null
        return when {
            uri.contains("://tab/news") -> TabItem.NewsTab(item)
            uri.contains("://tab/weather") -> TabItem.WeatherTab(item)
            uri.contains("://tab/scores") -> TabItem.ScoresTab(item)
            uri.contains("://tab/watch") -> TabItem.WatchTab(item)
            uri.contains("://tab/draneren") -> TabItem.DraneRenTab(item)
            else -> null
        }
    }

    /** Shows the screen of tab-bar entry [item] below the tabs, given the entry as its "args", unless it shows already. */
    private fun showTab(item: TabBarItem) {
        val tabItem = tabItemFor(item) ?: return
        val tag = item.uri
        if (childFragmentManager.findFragmentByTag(tag) != null) return
        childFragmentManager.beginTransaction()
            .replace(R.id.tabContent, tabItem.fragmentClass.java, bundleOf("args" to item), tag)
            .commit()
    }

    /** Shows (adding it the first time) or hides the discover menu in the search sheet over the tabs. */
    private fun showDiscover(show: Boolean) {
        val container = viewBinding?.searchContainer ?: return
        if (show && childFragmentManager.findFragmentById(R.id.searchContainer) == null) {
            childFragmentManager.beginTransaction().add(R.id.searchContainer, DiscoverFragment::class.java, null, "DiscoverFragment").commit()
        }
        container.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Whether this layout is wide enough to keep search beside the content (tablets). */
    fun isWideLayout(): Boolean = resources.getBoolean(R.bool.isATablet)

    /** Search is offered when the config's tab bar has a search entry. */
    fun isSearchEnabled(): Boolean =
        homeViewModel.tabBarItems?.any { it.uri?.contains("://tab/search") == true } == true

    /** The nav controller home navigates with (the app's home graph); null once home has left it. */
    val navController: NavController?
        get() = if (isAdded) findNavController() else null

    /**
     * Brings the search box in line with a navigation away from the tabs: an open search box is
     * closed (as on any destination change), which hides its scrim and sheet.
     */
    fun syncSearchState() {
        if (searchViewModel.isFbSearchOpen.value == true) searchViewModel.openSearchBoxFb(false)
    }

    /** Selects the watch tab; [uri] names the stream to show there, when not empty. */
    fun openWatchTab(uri: String) {
        val index = homeViewModel.tabBarItems?.indexOfFirst { it.uri?.contains("://tab/watch") == true } ?: -1
        if (homeViewModel.selectTab(index) && uri.isNotEmpty()) {
            Logger2.log("Watch tab opened for $uri")
        }
    }

    /** A destination was reached (null: the breaking items changed): the badge of the selected tab is cleared, as its content is seen. */
    fun updateBadges(destination: NavDestination?) {
        val tabs = viewBinding?.tabs ?: return
        tabs.getTabAt(tabs.selectedTabPosition)?.removeBadge()
        Logger2.log("Home destination: ${destination?.label ?: destination?.id}")
    }

    /**
     * Routes a deep-link result (the action and the link, as DeepLinkRouter reports them): a tab
     * link selects that tab, a content link opens its detail; other kinds are logged.
     */
    fun routeDeepLink(
        pair: Pair<*, *>? = null,
        allowAds: Boolean = false,
        uri: Pair<*, *>? = pair,
        title: String? = null,
    ) {
        val result = uri ?: pair ?: return
        val link = result.second as? Uri ?: return
        when (result.first as? AppDeepLinkAction) {
            AppDeepLinkAction.TAB -> {
                val index = homeViewModel.tabBarItems?.indexOfFirst {
                    it.uri?.let { tabUri -> Uri.parse(tabUri).host == link.host && Uri.parse(tabUri).path == link.path } == true
                } ?: -1
                homeViewModel.selectTab(index)
            }
            AppDeepLinkAction.CONTENT -> view?.post(DeferredAction(0, result, this))
            // A section (term or category) link opens that section's feed, under the link's title.
            AppDeepLinkAction.SECTION -> view?.post(ActionRunnable(result, this, title))
            // A web page (a Branch link's page) opens as the app opens web links: a Custom Tab, or the in-app browser.
            AppDeepLinkAction.HTTP -> activity?.let { CustomTabsLauncher.launch(customTabServiceController, it, customTabServiceController.getCustomTabsIntent(), link) }
            else -> Logger2.log("Deep link not routed from home: $link (${title ?: ""}, ads allowed: $allowAds)")
        }
    }

    companion object {
        /** The tab selected when the home screen first shows: the config's first tab. */
        const val defaultTabIndex = 0

        /** Set on the activity's intent once home has routed the link it was opened with. */
        private const val LAUNCH_LINK_HANDLED = "home_launch_link_handled"
    }
}
