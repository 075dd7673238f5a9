/*
 * Shows the discover screen: a search field, trending link chips and two config-driven menu lists,
 * and swaps them for a child search results page when a menu item is picked. Each new config from
 * the data store rebuilds the lists through setupRecyclerViews, and the menu click handler commits
 * a SearchNewsFragment onto the child back stack. The activity-scoped SearchViewModel carries the
 * query and loading state, and its query observer shows the discover content again once the query
 * is blank. The back callback unwinds the home nav stack first, then the child results page, then
 * clears loading, and only then finishes the activity.
 */
package com.cylara.news.news.discover

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import androidx.activity.addCallback
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import androidx.customview.widget.Openable
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexboxLayoutManager
import com.cylara.news.HomeActivity
import com.cylara.news.core.utils.MarketUtils
import app.binding.MainScreenBinding as FragmentSearchBinding
import com.cylara.news.news.discover.search.SearchNewsFragment
import com.cylara.news.news.discover.search.SearchViewModel
import com.nbcuni.telemundostation.houston.R
import app.analytics2.AnalyticsTracker
import app.customtabs.CustomTabsLauncher
import app.config2.ConfigDataStore2
import app.deeplink.DeepLinkRouter
import app.discover.BaseDiscoverFragment
import app.discover.SearchFocusListener
import app.discover.DividerDecoration
import app.discover.TrendingAdapter
import app.config.Hamburger
import app.article.NavItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import util.KeyboardUtils
import util.isLandscape

class DiscoverFragment :
    BaseDiscoverFragment<FragmentSearchBinding>(FragmentSearchBinding::inflate),
    View.OnClickListener {

    /**
     * True only between onViewCreated and onDestroyView, the span in which binding may be read;
     * onConfigurationChanged checks it because it can run with no view.
     */
    internal var isViewReady = false
    /**
     * These three must be assigned before onViewCreated, since dataStore is read there and the
     * other two in openSearchResult, or reading them throws.
     */
    lateinit var customTabServiceController: CustomTabsLauncher
    lateinit var analyticsManager: AnalyticsTracker
    lateinit var dataStore: ConfigDataStore2

    /**
     * Scoped to the activity, so the query and loading state are shared with other fragments of
     * the activity and outlive this fragment's view.
     */
    val searchViewModel by activityViewModels<SearchViewModel>()

    /**
     * Set on both the toolbar navigation button and the logo, so either tap turns loading off.
     */
    override fun onClick(view: View) {
        searchViewModel.setLoading(false)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isViewReady) {
            // The close button shows only in the dialog layout and in portrait. Otherwise it is
            // hidden.
            binding.logo.visibility = if (shouldUseDialogLayout() && !requireContext().isLandscape) View.VISIBLE else View.GONE

        }
    }
    override fun onDestroyView() {
        // Cleared before super so no config change between here and the view's teardown touches
        // the binding.
        isViewReady = false
        super.onDestroyView()
    }
    override fun onResume() {
        super.onResume()
        if (isAdded) {
            // The tag matches the one used when committing results in itemClickHandler, so a
            // results page still in the child manager keeps the discover content hidden after
            // resume.
            childFragmentManager.findFragmentByTag("SearchNewsFragment")
                ?.let { _ ->
                    KeyboardUtils.hideKeyboard(binding.root)
                    binding.header.visibility = View.GONE
                    binding.scrollContent.visibility = View.GONE
                }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewReady = true
        binding.logo.visibility = if (shouldUseDialogLayout() && !requireContext().isLandscape) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE, so the toolbar still takes its space in the dialog layout.
        binding.toolbar.visibility =
            if (shouldUseDialogLayout()) View.INVISIBLE else View.VISIBLE
        binding.divider2.visibility =
            if (!shouldUseDialogLayout()) View.VISIBLE else View.GONE
        binding.toolbar.setNavigationOnClickListener(this)
        binding.logo.setOnClickListener(this)
        binding.divider2.visibility =
            if (!MarketUtils.instance.isPhone()) View.VISIBLE else View.GONE
        // The title and subtitle taps below move focus to this field and ask the input method to
        // show for it.
        binding.tabs.searchInput.inputType = InputType.TYPE_NULL
        binding.title.setOnClickListener {
            binding.tabs.searchInput.requestFocus()
            val imm =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.tabs.searchInput, InputMethodManager.SHOW_IMPLICIT)
        }
        binding.subtitle.setOnClickListener {
            binding.tabs.searchInput.requestFocus()
            val imm =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.tabs.searchInput, InputMethodManager.SHOW_IMPLICIT)
        }
        view.findViewById<View>(R.id.appSettings).setOnClickListener(app.callbacks.ClickListener(this, 2))
        view.findViewById<View>(R.id.customizeAlerts).setOnClickListener(app.callbacks.NavigationClickListener(this, 2))
        // Posted so focus and the forced keyboard request run after the view is attached and laid
        // out.
        view.post {
            binding.tabs.searchInput.requestFocus()
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager
            imm.showSoftInput(binding.tabs.searchInput, InputMethodManager.SHOW_FORCED)
        }
        // Focusing the field opens the suggestion dropdown without any typing, and the search
        // results page while discover is showing.
        binding.tabs.searchInput.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                (v as? AutoCompleteTextView)?.showDropDown()
            }
            // A new SearchFocusListener handles each focus change, after the dropdown call above.
            SearchFocusListener(this).onFocusChange(v, hasFocus)
        }
        // Bound to the view lifecycle, so the observer goes away with the view; a blank query (for
        // example the "" set on back) shows the discover content again.
        searchViewModel.searchQuery.observe(viewLifecycleOwner, searchResultsObserver)
        // Collection pauses while the view is below STARTED; a null config leaves the current
        // lists as they are.
        this.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            dataStore.configFlow
                .collectLatest {
                    // Rebuild the lists on the main thread whenever a new config arrives
                    launch(Dispatchers.Main) {
                        if (it != null) {
                            setupRecyclerViews()
                        }
                    }
                }
        }
        val appNavHost = requireActivity()
        val appNavController = Navigation.findNavController(appNavHost, R.id.fragmentHomeContainer)
        // Registered with viewLifecycleOwner, so this callback is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            when {
                // With more than two visible entries in the home nav controller, back goes up
                // there first; with two or fewer it falls through to the child fragments.
                appNavController.visibleEntries.value.size > 2 -> {
                    appNavController.navigateUp()
                }
                childFragmentManager.fragments.isEmpty() -> {
                    // While loading is on, back only turns it off; a second back with loading off
                    // finishes the activity.
                    if (searchViewModel.loading.value == true) {
                        searchViewModel.setLoading(false)
                    } else {
                        requireActivity().finish()
                    }
                }
                // With a results fragment present, back pops it and clears the query.
                childFragmentManager.fragments.isNotEmpty() -> {
                    childFragmentManager.popBackStack()
                    searchViewModel.query.value = ""
                }
                else -> {
                    NavigationUI.navigateUp(findNavController(), null as Openable?)
                }
            }
        }
    }
    /**
     * Runs on every config emission, so it builds new adapters each time but adds layout managers
     * and dividers only when none are set yet; without those checks the dividers would stack on
     * each run. Each list is empty while the config is not loaded.
     */
    private fun setupRecyclerViews() {
        val trendingItems = if (searchViewModel.configUtils.isLoaded())
            searchViewModel.configUtils.config.configurations?.navigation?.trending ?: arrayListOf()
        else arrayListOf()

        // Null titles and links become "" before openSearchResult handles the tap.
        val recommendedLinkAdapter = TrendingAdapter(trendingItems) { title, link ->
            val tag = title ?: ""
            val uri = link ?: ""
            openSearchResult(tag, uri)
        }
        binding.recyclerView.adapter = recommendedLinkAdapter
        // The layout's app:layoutManager can't be read here: the RecyclerView attribute ids of
        // androidx.recyclerview.R differ from the app's resource ids in this build.
        // The trending links flow as chips (TrendingAdapter lays its rows out for a flexbox).
        if (binding.recyclerView.layoutManager == null) binding.recyclerView.layoutManager = FlexboxLayoutManager(requireContext())
        listOf(binding.list, binding.secondaryList).forEach { if (it.layoutManager == null) it.layoutManager = LinearLayoutManager(requireContext()) }

        if (binding.list.itemDecorationCount == 0) binding.list.addItemDecoration(DividerDecoration(requireContext()))
        if (binding.secondaryList.itemDecorationCount == 0) binding.secondaryList.addItemDecoration(DividerDecoration(requireContext()))
        val leftNavigation = if (searchViewModel.configUtils.isLoaded())
            searchViewModel.configUtils.config.configurations?.navigation?.primary ?: arrayListOf()
        else arrayListOf()
        val primaryItems = SearchViewModel.toItems(leftNavigation)

        val rightNavigation = if (searchViewModel.configUtils.isLoaded())
            searchViewModel.configUtils.config.configurations?.navigation?.secondary ?: arrayListOf()
        else arrayListOf()

        val secondaryItems = SearchViewModel.toItems(rightNavigation)

        val primaryMenuAdapter = MenuAdapter(itemClickHandler)
        val secondaryMenuAdapter = MenuAdapter(itemClickHandler)

        binding.list.adapter = primaryMenuAdapter
        binding.secondaryList.adapter = secondaryMenuAdapter

        primaryMenuAdapter.submitList(primaryItems)
        secondaryMenuAdapter.submitList(secondaryItems)
        // The middle divider shows only when both lists have items; for example 3 primary and 0
        // secondary items hide it.
        binding.divider3.visibility = if (primaryItems.isEmpty() || secondaryItems.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * The link's uri becomes the query. The results fragment goes on the child back stack so it
     * can be popped back to the discover content. It takes the results container the search
     * field's focus listener fills, so one results page shows at a time.
     */
    private val itemClickHandler = { link: NavItem ->
        val uri = link.imageUrl ?: ""
        searchViewModel.query.value = uri
        KeyboardUtils.hideKeyboard(binding.root)
        binding.header.visibility = View.GONE
        binding.scrollContent.visibility = View.GONE
        childFragmentManager.commit {
            val fragment = SearchNewsFragment.newInstance(uri)
            replace(R.id.searchResultsContainer, fragment, "SearchNewsFragment")
            setReorderingAllowed(true)
            addToBackStack(null)
        }
    }

    /**
     * A non-blank query changes nothing here; hiding the content is left to the click handler and
     * onResume.
     */
    private val searchResultsObserver = Observer<String?> { result ->
        if (result.isNullOrBlank()) {
            binding.header.visibility = View.VISIBLE
            binding.scrollContent.visibility = View.VISIBLE
        }
    }

    /**
     * Routes a trending link four ways: a term or category opens the section screen, the host
     * "content" opens a detail page, an http scheme opens a custom tab, and anything else reopens
     * HomeActivity with the uri as its data.
     */
    private fun openSearchResult(title: String?, uri: String?) {
        searchViewModel.setLoading(false)
        // A null title is tracked as "".
        analyticsManager.trackLink(title ?: "")
        val userInputValue = Uri.parse(uri)
        if (DeepLinkRouter.isTermOrCategory(userInputValue)) {
            val appNavHost = requireActivity()
            val appNavController = appNavHost.findNavController(R.id.fragmentHomeContainer)
            // The section id is the last path segment, e.g. "a/b/sports/?x=1" gives "sports". A
            // uri without a path is cut after its last "/", or used whole without one.
            val section = userInputValue.lastPathSegment ?: (uri ?: "").substringAfterLast("/")
            appNavController?.navigate(
                R.id.section, bundleOf(
                    "title" to (title ?: ""),
                    "id" to section
                )
            )
        } else if (userInputValue.host == "content") {
            val itemId: String = userInputValue.pathSegments.getOrNull(0) ?: ""
            DeepLinkRouter.openDetail(requireContext(), itemId)
        } else {
            if (DeepLinkRouter.isHttpScheme(userInputValue.scheme)) {
                // Skipped when the fragment is not attached to an activity.
                activity?.let {
                    customTabServiceController.launch(
                        it, CustomTabsIntent.Builder()
                            .build(), userInputValue
                    )
                }
            } else {
                // A null context makes the intent's component unresolved and skips the start call.
                val openIntent = Intent(context, HomeActivity::class.java)
                openIntent.data = Uri.parse(uri)
                context?.startActivity(openIntent)
            }
        }
    }
}
