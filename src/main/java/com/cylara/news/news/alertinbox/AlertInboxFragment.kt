/*
 * Shows the alert inbox as a list with swipe-to-refresh and an optional ad row. The list comes
 * from the activity-scoped view model's alerts LiveData, and each emission updates the adapter,
 * the visibility of the list and loading views, and the ad. Each onResume records a sync time,
 * tracks a refresh, registers the tab-ready listener and asks the shared inbox to fetch messages.
 * onPause removes that listener. onDestroyView clears the ad, the adapter and the refresh listener
 * from the view.
 */
package com.cylara.news.news.alertinbox

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseViewBindingFragment as BindingFragment
import app.ui.spacing.SpacingItemDecoration
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.cylara.news.core.extensions.lifecycleAwareLazy
import com.cylara.news.core.ui.view.NbcAdView
import com.cylara.news.home.databinding.FragmentAlertInboxBinding
import app.util2.Utils
import javax.inject.Inject
import messages.AppContainer
import app.article.AdItem
import app.prefs.SettingsStore
import refresh.SwipeRefreshListener
import app.analytics2.AnalyticsTracker

class AlertInboxFragment : BindingFragment<FragmentAlertInboxBinding>(FragmentAlertInboxBinding::inflate) {

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    @Inject
    lateinit var preferenceStorage: SettingsStore

    private var adView: NbcAdView? = null
    val viewModel: AlertInboxViewModel by activityViewModels()
    /**
     * Built with viewLifecycleOwner, so it is first used in onViewCreated. The adapter is detached
     * from the RecyclerView in onDestroyView.
     */
    private val adapter by lifecycleAwareLazy { AlertInboxAdapter(AlertInboxItemListenerImpl(this), viewLifecycleOwner) }
    /**
     * Resolved once when the fragment is constructed, so it is the same shared inbox on every
     * resume and pause.
     */
    val inbox = AppContainer.getInstance().inbox
    private val alertInboxListener by lazy { AlertInboxRefreshListener(this) }

    companion object {
        const val DEFAULT_INDEX = 0
    }
    /**
     * View references are released before super.onDestroyView() so the RecyclerView and the
     * refresh layout stop pointing at the adapter and this fragment.
     */
    override fun onDestroyView() {
        adView = null
        binding.recyclerView.adapter = null
        binding.swipeRefresh.setOnRefreshListener(null)
        super.onDestroyView()
    }

    /**
     * Matches the registration in onResume, so the listener is registered only while the fragment
     * is resumed.
     */
    override fun onPause() {
        inbox.removeOnTabReadyListener(alertInboxListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        preferenceStorage.setLastSyncTime(System.currentTimeMillis())
        analyticsManager.trackRefresh()
        inbox.addOnTabReadyListener(alertInboxListener)
        inbox.fetchMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            recyclerView.addItemDecoration(SpacingItemDecoration(Utils.dpToPx(16)))
            // Overriding generateDefaultLayoutParams makes rows without their own params fill the
            // width and wrap their height.
            recyclerView.layoutManager = object : LinearLayoutManager(requireContext()) {
                override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                    return RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )
                }
            }
            recyclerView.adapter = adapter
            swipeRefresh.setOnRefreshListener(SwipeRefreshListener(this@AlertInboxFragment))
        }

        viewModel.alerts.observe(viewLifecycleOwner) {
            // Every emission, even an empty list, stops the refresh spinner.
            binding.swipeRefresh.isRefreshing = false
            // Only the first AdItem is used; any later ones still go to the adapter as ordinary
            // list items.
            val ad = it.firstOrNull { it is AdItem } as? AdItem
            if (ad != null) {
                // The ad view is created once and then reused. A later list with a different
                // AdItem keeps the first ad's config. After a list with no ad clears it, the next
                // ad builds a new view and requests a new ad.
                if (adView == null) {
                    adView = NbcAdView(requireContext()).apply {
                        setAdConfig(ad)
                        requestAd()
                    }
                    adapter.adView = adView
                }
            } else {
                adView = null
                adapter.adView = null
            }
            adapter.submitList(it)
            // For an empty list the RecyclerView is hidden and the loading group is shown.
            // Otherwise the list is shown and the loading group is hidden.
            binding.recyclerView.isVisible = it.isNotEmpty()
            binding.loadingGroup.isGone = it.isNotEmpty()
            // Logged on each emission, so a refresh or a re-observe logs the event again.
            Firebase.analytics.logEvent("alertInboxOpened", Bundle().apply {
                putString("nbcu_screen_class", AlertInboxFragment::class.java.name)
            })
        }

    }
}
