/*
 * Shows the watch page: a live player at the top, with the program guide, stream description and
 * availability list below it. watchObserver turns each watch-page result into the loading, content
 * or error views. On success it builds the Compose content, which collects the schedule and
 * creates the player fragment once per view. Page results and lastUpdatedMillis live in the
 * activity-scoped WatchViewModel, so they outlast this view. onPause and picture-in-picture
 * changes stamp the time, and onViewCreated and onResume compare against it to discard or reload a
 * page older than config.expiry.
 */
package com.cylara.news.news.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.common.util.UnstableApi
import app.prefs.SettingsStore
import app.analytics2.AnalyticsTracker
import app.auth.Result
import app.auth.getOrNull as get
import app.model2.StateLink
import app.model2.TextBlock
import app.model2.TitledItemList
import app.model2.Video
import app.config.WatchData
import logging.Logger2 as AppLogger
import app.player.PlayerConfig
import app.ui.BaseViewBindingFragment
import app.utils.hasElapsedSeconds
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.utils.MarketUtils
import app.media.DefaultFastGuideItemModel as FastGuideItem
import app.media.MediaItem2 as FastGuideItemModel
import com.cylara.news.home.databinding.FragmentWatchBinding
import com.cylara.news.network.model.Kind
import com.cylara.news.news.HomePage
import com.cylara.news.ui.compose.FastGuideView
import com.cylara.news.ui.compose.SetStreamDescription
import com.cylara.news.ui.compose.FastAvailableOn
import com.cylara.news.core.utils.MarketUtils.Companion.isTablet
import com.cylara.news.ui.theme.NBCULTheme
import com.cylara.news.videoplayer.PlayerFragment
import com.cylara.news.videoplayer.viewmodel.PlayerFragmentViewModel
import com.nbcuni.telemundostation.houston.R
import javax.inject.Inject

/**
 * Watch page fragment does fast playout.
 */
@UnstableApi
class WatchFragment :
    BaseViewBindingFragment<FragmentWatchBinding>(FragmentWatchBinding::inflate) {

    /**
     * Used as the fragment tag when the player fragment replaces the contents of R.id.player.
     */
    private val tag = WatchFragment::class.java.simpleName

    /**
     * Delivers the result through the same observer LiveData uses, so it must only be called while
     * the view and binding exist.
     */
    companion object {
        /** A watch-page result reaching the page (FragmentStateObserver of any kind but 0). */
        fun onWatchStateChanged(fragment: WatchFragment, result: Result<WatchData>) = fragment.watchObserver.onChanged(result)
    }

    @Inject lateinit var configUtils: ConfigUtils

    @Inject lateinit var analyticsManager: AnalyticsTracker

    @Inject lateinit var preferenceStorage: SettingsStore

    /**
     * Set from the first VIDEO item when the player fragment is created; onDestroyView does not
     * clear it.
     */
    var video: Video? = null

    /**
     * Activity scope keeps the page result and its timestamp across view recreation, while the
     * schedule and player view models belong to this fragment.
     */
    private val watchViewModel: WatchViewModel by activityViewModels()  // watch page
    private val liveViewModel: LiveViewModel by viewModels()  // schedule
    private val playerViewModel: PlayerFragmentViewModel by viewModels()

    /**
     * Non-null means the player is already placed, which stops later recompositions and page
     * results from creating another one.
     */
    private var playerFragment: PlayerFragment? = null

    /**
     * Id of the first schedule entry already sent to analytics; it is reset in onDestroyView so a
     * new view tracks again.
     */
    private var trackedChapterId: String? = null

    // an error on the player's stream shows the retry view
    private val playerObserver = Observer<Any?> { playerResult ->
        if (playerResult is Result.Error) {
            binding.retry.isVisible = true
        }
    }

    /**
     * Loading hides content and starts the shimmer, Success rebuilds the page, Error shows retry,
     * and null only stops the shimmer.
     */
    private val watchObserver = Observer<Result<WatchData>?> { result ->
        when (result) {
            is Result.Loading -> {
                binding.retry.isVisible = false
                binding.composeView.isVisible = false
                binding.shimmer.shimmerLayout.startShimmer()
            }

            is Result.Success -> {
                binding.retry.isVisible = false
                binding.player.isVisible = true
                binding.composeView.isVisible = true
                binding.shimmer.shimmerLayout.stopShimmer()
                // Throws if a success carries no page data.
                val items = result.data.data!!.items

                // Items may be null, so each lookup uses a safe call; if there is no VIDEO item,
                // no player is ever created for this result.
                val previousVideo = items.firstOrNull { it?.kind == Kind.VIDEO }
                val availableOn = items.firstOrNull { it?.kind == Kind.FAST_AVAILABLE_ON }
                // Replaces the whole composition, so every successful page load rebuilds the UI
                // from the new items.
                binding.composeView.setContent {
                    NBCULTheme(useAlwaysPrimaryScaffold = true, isPhone = MarketUtils.isPhone()) {
                        Column(
                            Modifier.verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.Top
                        ) {
                            // Starts as Loading, so the placeholder shows until the schedule emits
                            // its first value.
                            val scheduleResult by liveViewModel.schedule.collectAsStateWithLifecycle(initialValue = Result.Loading)
                            // Becomes the first guide entry when it is a FastGuideItem, otherwise
                            // null, and is passed to the player config.
                            val item = when (scheduleResult) {
                                is Result.Success -> {
                                    val liveItems = scheduleResult.get() as List<FastGuideItemModel>
                                    Spacer(modifier = Modifier.height(2.dp))
                                    FastGuideView(liveItems)
                                    // Analytics fire only once a player fragment exists, once for
                                    // each first schedule entry, and they read that entry.
                                    val first = liveItems.firstOrNull()
                                    // For example, if the schedule leads with entry A, A is
                                    // tracked once; a recomposition that still leads with A is
                                    // skipped; a new emission leading with B tracks B.
                                    if (playerFragment != null && first != null && first.id != trackedChapterId) {
                                        trackedChapterId = first.id
                                        analyticsManager.trackMute()
                                        analyticsManager.trackError(first)
                                    }
                                    Spacer(modifier = Modifier.height(30.dp))
                                    (scheduleResult.get() as List<FastGuideItemModel>?)?.firstOrNull() as? FastGuideItem
                                }

                                is Result.Error -> {
                                    Spacer(modifier = Modifier.height(2.dp))
                                    ShimmerScheduleView()
                                    Spacer(modifier = Modifier.height(30.dp))
                                    null
                                }

                                is Result.Loading -> {
                                    Spacer(modifier = Modifier.height(2.dp))
                                    ShimmerScheduleView()
                                    Spacer(modifier = Modifier.height(30.dp))
                                    null
                                }

                            }
                            // Checked on every recomposition, so the player is built from whatever
                            // schedule state exists at that moment; if the schedule is still
                            // loading or failed, item is null.
                            if (playerFragment == null) {
                                (previousVideo as? Video)?.let { video ->
                                    this@WatchFragment.video = video
                                    val pageName = result.data.data?.meta?.name
                                    // Picture-in-picture is enabled only when the config has
                                    // loaded and its Android flag is explicitly true.
                                    val playerEnabled = configUtils.isLoaded() &&
                                        configUtils.config.featureFlags?.pictureInPicture?.android == true
                                    val playerConfig = PlayerConfig(
                                        true,
                                        playerEnabled,
                                        true,
                                        watchViewModel.config.expiry,
                                        "7.13",
                                        item,
                                        pageName,
                                    )
                                    // Assigned before playNewPlayerFragment, because that method
                                    // reads this field to attach the fragment.
                                    playerFragment =
                                        PlayerFragment().apply {
                                            arguments = bundleOf(
                                                "ARGS_VIDEO" to video,
                                                " args_player_config" to playerConfig
                                            )
                                            playerHandler?.removeMessages(1)
                                        }
                                    playNewPlayerFragment()
                                }
                            }

                            // The safe casts give null when the first HEADER or TEXT item is not
                            // of the expected type.
                            val videoDescription = items.firstOrNull { it?.kind == Kind.HEADER } as? StateLink
                            val videoText = items.firstOrNull { it?.kind == Kind.TEXT } as? TextBlock

                            SetStreamDescription(videoDescription, videoText)
                            (availableOn as? TitledItemList)?.let { FastAvailableOn(it, isTablet()) }
                        }
                    }
                }
            }

            is Result.Error -> {
                // The retry view stays visible until a later Loading or Success result hides it.
                binding.retry.isVisible = true
                binding.player.isVisible = false
                binding.composeView.isVisible = false
                binding.shimmer.shimmerLayout.stopShimmer()
            }

            else -> {
                // Reached on null, for example after onViewCreated clears an expired page result.
                binding.shimmer.shimmerLayout.stopShimmer()
            }
        }
    }

    /**
     * Shared by the retry button and the timeout in onResume; clearing smilResult means a stale
     * stream error no longer reaches playerObserver.
     */
    private fun refreshContent() {
        // clear the current stream, then reload the watch page and the schedule
        playerViewModel.smilResult.value = null
        watchViewModel.getWatchPage()
        liveViewModel.refreshSchedule()
    }

    @Composable
    private fun ShimmerScheduleView() {
        // The layout is inflated without a parent and sized by the Compose modifier.
        AndroidView(factory = { context ->
            LayoutInflater.from(context).inflate(R.layout.shimmer_fast_guide, null, false)
        },
            modifier = Modifier
                .fillMaxSize(1f)
        )
    }

    /**
     * Removes the player synchronously so the next view starts with no attached player; clearing
     * the field lets the next Success create a fresh one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        playerViewModel.smilResult.value = null
        playerViewModel.smilResult.removeObserver(playerObserver)
        watchViewModel.watchPageResult.removeObserver(watchObserver)
        playerFragment?.let { playerFragment ->
            childFragmentManager.beginTransaction().remove(playerFragment)
                .commitNowAllowingStateLoss()
        }
        playerFragment = null
        trackedChapterId = null
    }

    override fun onPause() {
        super.onPause()

        // Marks when the user left; onResume and onViewCreated compare this against config.expiry.
        watchViewModel.lastUpdatedMillis = System.currentTimeMillis()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // Hides the logo while the page is shown in picture-in-picture.
        binding.fastLogo.isVisible = !isInPictureInPictureMode
        watchViewModel.lastUpdatedMillis = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()

        // Reloads only when hasElapsedSeconds reports that config.expiry has passed since the last
        // timestamp.
        if (hasElapsedSeconds(watchViewModel.lastUpdatedMillis, watchViewModel.config.expiry)) {
            AppLogger.log("Refreshing watch page after time out")
            refreshContent()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.fastLogo.setImageURI(configUtils.config.configurations?.assets?.fastLogo ?: "")
        preferenceStorage.setApiSubDomain(HomePage.FAST_CHANNEL.value)

        playerViewModel.smilResult.observe(viewLifecycleOwner, playerObserver)

        // Zero means no timestamp has been recorded yet, so a first visit keeps whatever result
        // the view model holds.
        if (watchViewModel.lastUpdatedMillis != 0L) {
            // have been away for a while - but not since first initialization
            if (hasElapsedSeconds(watchViewModel.lastUpdatedMillis, watchViewModel.config.expiry)) {
                watchViewModel.lastUpdatedMillis = 0L
                // Clearing the result before observing means the old page is never rendered; the
                // observer only stops the shimmer.
                watchViewModel.watchPageResult.value = null
            }
        }

        // Registered after the expiry check, so the cleared value is what the observer receives
        // first.
        watchViewModel.watchPageResult.observe(viewLifecycleOwner, watchObserver)

        analyticsManager.trackFocus()

        binding.retry.apply  {
            binding.title.setTextColor(resources.getColor(R.color.secondaryDark, null))
            // Retrying reloads both the page and the schedule.
            setListener {
                refreshContent()
            }
        }
    }

    /**
     * Replaces whatever is in the player container; allowing state loss lets this run from
     * composition even after the fragment's state has been saved.
     */
    private fun playNewPlayerFragment() {
        playerFragment?.let { playerFragment ->
            childFragmentManager.beginTransaction()
                .replace(R.id.player, playerFragment, tag).commitAllowingStateLoss()
        }
    }
}
