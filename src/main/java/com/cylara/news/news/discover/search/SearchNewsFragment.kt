/*
 * Drives a news search screen: an activity-scoped SearchViewModel holds the query, and the
 * fragment observes it. Each non-empty query is saved to the recent-search table, the previous
 * paging collection is cancelled, and a fresh paging flow is collected into the results list. When
 * the query or the typed text is empty, saved searches are loaded through the view model's results
 * LiveData and shown in a second list instead. Paging load states switch between a shimmer
 * placeholder, the results and a no-results group, and the phone colour scheme changes with
 * whether a query is active.
 */
package com.cylara.news.news.discover.search

import app.analytics2.AnalyticsTracker
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.cylara.news.core.extensions.lifecycleAwareLazy
import com.cylara.news.core.utils.MarketUtils
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.home.databinding.FragmentSearchNewsBinding
import com.cylara.news.news.ui.adapter.NewsFeedPagingAdapter
import com.nbcuni.telemundostation.houston.R
import app.customtabs.CustomTabsLauncher
import feed.NewsItemDecoration
import app.media.RecentSearch
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loadstate.LoadStateFooterAdapter
import app.ui.BaseViewBindingFragment as BaseBindingFragment
import news.search.SearchEditorActionListener
import news.search.SearchResultsAdapter
import util.KeyboardUtils
import util.isDarkMode

/**
 * Search results page whose list contents follow the shared view model's query rather than any
 * argument passed in.
 */
class SearchNewsFragment : BaseBindingFragment<FragmentSearchNewsBinding>(FragmentSearchNewsBinding::inflate) {

    /**
     * Scoped to the activity, so the query and results outlive this view and are delivered again
     * to observers when the view is recreated.
     */
    val viewModel: SearchViewModel by activityViewModels()
    private val recentSearchDao = NbcRoomDatabase.getDatabase().recentSearchDao()

    @Inject
    lateinit var searchSettings: CustomTabsLauncher

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    /**
     * Built on first use; the click listener gets this fragment so result taps can reach it.
     */
    private val resultAdapterLazy = lifecycleAwareLazy { NewsFeedPagingAdapter(it, SearchResultClickListener(this)) }
    private val resultAdapter by resultAdapterLazy
    /**
     * Collection of the current query's paging flow, kept so the next query can cancel it before
     * starting its own.
     */
    private var searchJob: Job? = null

    override fun onDestroyView() {
        // Unhooks the paging adapter so the destroyed RecyclerView no longer references it.
        binding.contentView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val edgeMargin = resources.getDimensionPixelSize(R.dimen.article_card_margin)

        // The footer shows append loading and errors, and its retry button calls back into the
        // paging adapter.
        binding.contentView.adapter = resultAdapter.withLoadStateFooter(LoadStateFooterAdapter(resultAdapter::retry))
        binding.contentView.addItemDecoration(NewsItemDecoration(requireContext(), edgeMargin))
        // The layout's app:layoutManager can't be read here: the RecyclerView attribute ids of
        // androidx.recyclerview.R differ from the app's resource ids in this build.
        if (binding.contentView.layoutManager == null) binding.contentView.layoutManager = LinearLayoutManager(requireContext())
        if (binding.secondaryList.layoutManager == null) binding.secondaryList.layoutManager = LinearLayoutManager(requireContext())

        //prompt to user if there are no results
        resultAdapter.addLoadStateListener {
            // Counts as empty only when the first load has finished, no more pages remain and
            // nothing arrived; a query with zero hits gives NotLoading, endOfPaginationReached
            // true and 0 items, so the prompt group is shown.
            val empty = it.source.refresh is LoadState.NotLoading &&
                    it.append.endOfPaginationReached &&
                    resultAdapter.itemCount < 1

            if (empty) {
                binding.group.visibility = View.VISIBLE
                binding.contentView.visibility = View.GONE
            } else {
                binding.group.visibility = View.GONE
                binding.contentView.visibility = View.VISIBLE
            }
        }

        // Starts with the no-query colours until a query arrives.
        applyColorScheme(false)

        // Setup recent search results adapter
        val recentSearchAdapter = SearchResultsAdapter(viewModel)
        binding.secondaryList.adapter = recentSearchAdapter
        // Recent searches are only shown while no query is active
        viewModel.results.observe(viewLifecycleOwner) {
            val masterList = it as List<RecentSearch>
            // Saved searches stay hidden while a query is set, even when the table has rows.
            if (masterList.isEmpty() || !viewModel.query.value.isNullOrEmpty()) {
                binding.recentSearch.visibility = View.GONE
            } else {
                binding.recentSearch.visibility = View.VISIBLE
                // Raises the recent list to the top of its parent's drawing order so it shows
                // above its siblings.
                binding.recentSearch.bringToFront()
                // Replaces the adapter's contents wholesale rather than diffing.
                recentSearchAdapter.items.clear()
                recentSearchAdapter.items.addAll(masterList)
                recentSearchAdapter.notifyDataSetChanged()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            resultAdapter.loadStateFlow.collectLatest {
                // Only the refresh state is checked here, so append loads never show the shimmer.
                when (it.source.refresh) {
                    is LoadState.NotLoading -> {
                        binding.contentView.visibility = View.VISIBLE
                        binding.shimmerView.stopShimmer()
                    }
                    is LoadState.Loading -> {
                        binding.contentView.visibility = View.GONE
                        binding.shimmerView.startShimmer()
                    }
                    is LoadState.Error -> {
                        // Visibility is left as it was, which after a Loading state is GONE.
                        binding.shimmerView.stopShimmer()
                    }
                }
            }
        }

        // Watch for focus changes on the search field
        val localBarBinding = binding.searchBar
        localBarBinding.searchInput.onFocusChangeListener = SearchFocusListener(binding, this)

        // Catch the IME callback
        localBarBinding.searchInput.setOnEditorActionListener(SearchEditorActionListener(this))

        // Watch for user-typed input
        localBarBinding.searchInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    // The DAO read runs on IO, and the result is switched back to Main because
                    // setting a LiveData value must happen on the main thread; an empty table
                    // leaves the previous results value in place.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val list = recentSearchDao.getAll()
                        withContext(Dispatchers.Main) {
                            if (list.isNotEmpty()) viewModel.results.value = list
                        }
                    }
                    binding.contentView.visibility = View.GONE
                } else {
                    // Typing hides the saved searches, and the results stay hidden until a query
                    // is actually submitted.
                    binding.recentSearch.visibility = View.GONE
                    binding.contentView.visibility = View.GONE
                }
            }
        })

        // Close search botton to reset editText input to empty string
        localBarBinding.closeIcon.setOnClickListener { clearSearchField(this) }
        // Restores input focus according to the shared loading flag, since the view model survives
        // view recreation.
        if (viewModel.loading.value == true)  localBarBinding.searchInput.requestFocus()
        else localBarBinding.searchInput.clearFocus()

        // When the query changes, update the recycler view contents
        viewModel.query.observe(viewLifecycleOwner) {
            val query = it as String
            if (query.isNotEmpty()) {
                applyColorScheme(true)
                // setText fires the TextWatcher synchronously with non-empty text, which hides the
                // results list; the visibility set further down shows it again.
                binding.searchBar.searchInput.setText(query)
                // Puts the cursor after the last character, e.g. position 5 for "storm".
                binding.searchBar.searchInput.setSelection(query.length)
                KeyboardUtils.hideKeyboard(binding.root)
                analyticsManager.trackSectionChange(query)
                if (query.isNotEmpty()) {
                    KeyboardUtils.hideKeyboard(binding.root)
                    // Stored with the current time so it can be kept as a timestamped recent
                    // search.
                    val rs = RecentSearch(query, System.currentTimeMillis())
                    lifecycleScope.launch(Dispatchers.IO) {
                        recentSearchDao.save(rs)
                    }
                    binding.recentSearch.visibility = View.GONE
                    binding.contentView.visibility = View.VISIBLE
                }

                // Submit the new query to the pager
                viewLifecycleOwner.lifecycleScope.launch {
                    // Stops the previous query's pages from reaching the adapter before anything
                    // else is submitted.
                    searchJob?.cancel()
                    // The lifecycle overload clears the list without suspending, so stale results
                    // vanish before the new search starts.
                    resultAdapter.submitData(
                        lifecycle,
                        PagingData.empty()
                    )
                    viewModel._searchState.value = null
                    searchJob = viewLifecycleOwner.lifecycleScope.launch {
                       // collectLatest matters because submitData suspends while its PagingData is
                       // in use; a new emission cancels that call and hands the adapter the newer
                       // data.
                       viewModel.getSearchNews(query).collectLatest{
                           resultAdapter.submitData(it)
                       }
                    }
                }
            } else {
                applyColorScheme(false)
                // Shown even when no saved searches exist, unlike the results observer above.
                binding.recentSearch.visibility = View.VISIBLE
                binding.contentView.visibility = View.GONE
            }
        }
    }

    private fun applyColorScheme(isScreenDark: Boolean) {
                 // Tablets keep the layout's own colours.
                 if(MarketUtils.isPhone){
                     //Phone: Determine colors for the selected theme / setting, then assign to UI bits

                     val actionbarColor: Int
                     val backgroundColor: Int
                     val searchbarColor: Int

                     // With a query active the palette follows the system night mode: in light
                     // mode the text is primaryLight and both backgrounds are white; without a
                     // query the dark palette primaryDark, grey8 and grey10 is used in either
                     // mode.
                     if(isScreenDark){
                         actionbarColor = ResourcesCompat.getColor( resources, if(!isDarkMode(binding.root.context)) R.color.primaryLight else R.color.primaryDark, null)
                         searchbarColor = ResourcesCompat.getColor( resources, if(!isDarkMode(binding.root.context)) R.color.white else R.color.grey10, null)
                         backgroundColor = ResourcesCompat.getColor( resources, if(!isDarkMode(binding.root.context)) R.color.white else R.color.grey8, null)

                     }else{
                         actionbarColor = ResourcesCompat.getColor( resources, R.color.primaryDark, null)
                         backgroundColor = ResourcesCompat.getColor( resources, R.color.grey8, null)
                         searchbarColor = ResourcesCompat.getColor( resources, R.color.grey10, null)
                     }

                     //Apply those colors to proper UI elements
                         val themeWrapper = ContextThemeWrapper(context, R.style.AppTheme_Discover)
                         val discoverRed = ResourcesCompat.getColor(resources, R.color.iconColorLink, themeWrapper.theme)
                         // The root takes the searchbar colour, while the search bar itself is
                         // tinted with the background colour.
                         binding.root.setBackgroundColor(searchbarColor)

                         binding.searchBar.root.backgroundTintList = ColorStateList.valueOf(backgroundColor)
                         binding.searchBar.closeIcon.imageTintList = ColorStateList.valueOf(discoverRed)
                         binding.searchBar.searchInput.setTextColor(actionbarColor)
                         binding.searchBar.root.invalidate()
                 }
             }

    /**
     * Reads the saved searches (off the main thread, as SearchFocusListener calls it) and posts
     * them to the view model, whose observer shows them while no query is set.
     */
    fun showRecentSearch(frag: SearchNewsFragment) {
        // getAll is called from a non-suspending function, so it blocks the calling thread;
        // postValue is used because it may be called from any thread, and an empty table posts
        // nothing.
        val list = frag.recentSearchDao.getAll()
        if (list.isNotEmpty()) frag.viewModel.results.postValue(list)
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /** A results page for [query]; the query itself reaches the page through the activity's SearchViewModel. */
        fun newInstance(@Suppress("UNUSED_PARAMETER") query: String) = SearchNewsFragment()

        /** Clear the search edit field text and the displayed results */
        fun clearSearchField(frag: SearchNewsFragment) {
            // Clear the input field
            frag.binding.searchBar.searchInput.clearFocus()
            // Emptying the text fires the TextWatcher, which reloads the saved searches.
            frag.binding.searchBar.searchInput.text?.clear()

            // Clear the recycler view contents
            frag.viewLifecycleOwner.lifecycleScope.launch { frag.resultAdapter.submitData( frag.lifecycle, PagingData.empty() ) }

            // An empty query sends the query observer down its else branch, restoring the no-query
            // colours and showing the recent list.
            frag.viewModel.query.value = ""
        }
    }
}
