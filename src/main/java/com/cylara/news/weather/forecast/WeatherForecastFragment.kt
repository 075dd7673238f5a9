/*
 * Runs the weather forecast screen. It has a forecast view that slides over an alerts tab bar, a
 * WebView for alert and school-closing pages, and an embedded video player. onViewCreated connects
 * view-model LiveData to observers and sets up the WebView, the tab selection listener and the
 * scroll listener, and onResume reloads the gallery. setForecastVisible animates the forecast
 * view's translationY between 0 and the root height, and the back callback is enabled while it is
 * moved away. A clicked video is logged, then a PlayerFragment is swapped in, and its playback
 * events reach analytics through videoEventListener using currentVideo.
 */
package com.cylara.news.weather.forecast

import android.animation.Animator
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.media3.common.util.UnstableApi
import androidx.work.WorkManager
import app.analytics2.AnalyticsTracker
import app.analytics2.AnalyticsUtils
import app.article.asArticle
import app.media.Location as Location2
import app.model2.Video
import app.model2.WeatherLinks
import app.model2.WeatherWidgetData
import app.player.AdEventTracker
import app.prefs.SettingsStore
import app.weather2.BaseWeatherForecastFragment
import app.weather2.ForecastScrollListener
import app.weather2.ForecastVideoObserver
import app.weather2.LocationsObserver
import app.weather2.WeatherDataObserver
import app.webview.DeepLinkWebViewClient
import com.cylara.news.home.databinding.FragmentWeatherForecastBinding
import app.ui4.ApiResultObserver
import app.video.model.RefreshObserver
import app.session.SessionTracker
import util.isDarkMode
import util.scheduleOngoingNotificationJob
import vh.Article
import com.cylara.news.analytics.AnalyticsDispatcher
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.ContinuousPlay
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.analytics.adobe.VideoEvent
import com.cylara.news.analytics.adobe.VideoPlayerType
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.other.UrlHelper
import com.cylara.news.videoplayer.PlayerFragment
import com.cylara.news.videoplayer.viewmodel.PlayerFragmentViewModel
import com.cylara.news.weather.LocationViewModel
import com.cylara.news.weather.WeatherFragment
import com.cylara.news.weather.WeatherViewModel
import com.cylara.news.weather.forecast.hourly.GraphTypeSelectorFragment
import com.cylara.news.weather.forecast.hourly.NbcChartView
import com.nbcuni.telemundostation.houston.R
import java.util.Locale
import javax.inject.Inject
import kotlin.collections.joinToString

@UnstableApi
class WeatherForecastFragment : BaseWeatherForecastFragment<FragmentWeatherForecastBinding>(FragmentWeatherForecastBinding::inflate) {

    @Inject
    lateinit var urlHelper: UrlHelper

    @Inject
    lateinit var preferenceStorage: SettingsStore

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    @Inject
    lateinit var configUtils: ConfigUtils

    @Inject
    lateinit var workManager: WorkManager

    @Inject
    lateinit var weatherWidgetProvider: SessionTracker

    @Inject
    lateinit var analyticDispatcher: AnalyticsDispatcher

    /**
     * Set in onVideoClicked to the video most recently chosen.
     */
    var selectedVideo: Video? = null

    var linkSource: WeatherLinks? = null

    /**
     * Read by videoEventListener, and any event arriving while this is null is dropped without
     * tracking.
     */
    var currentVideo: Video? = null

    var forecastData: WeatherWidgetData? = null

    /**
     * Compared by place id in onLocationSelected so that choosing the same place again does
     * nothing.
     */
    var currentLocation: Location2? = null

    val weatherViewModel by activityViewModels<WeatherViewModel>()
    val locationViewModel by activityViewModels<LocationViewModel>()
    /**
     * Filled once, at the end of onViewCreated, with the scroll content's hit rectangle.
     */
    val hitRect = Rect()

    private val playerViewModel by viewModels<PlayerFragmentViewModel>()

    /**
     * Builds an Article from currentVideo on each playback event and reports it with fixed weather
     * template, player type and first-play values.
     */
    private val videoEventListener = object : AdEventTracker {
        override fun onVideoEvent(event: VideoEvent) {
            val video = currentVideo ?: return
            val article = Article(video.asArticle()).apply {
                // A missing article id becomes 0, and missing kind, tags or collections become
                // empty text, so the Article fields are never null.
                id = video.articleId ?: 0
                kind = video.kind?.name ?: ""
                tags = video.tags?.joinToString(", ") ?: ""

                collections = video.collections?.joinToString(", ") ?: ""
            }
            // The player lookup result is not used.
            childFragmentManager.findFragmentByTag(playerFragmentTag) as? PlayerFragment
            analyticsManager.trackVideoEvent(
                event,
                Template.WEATHER_LANDING,
                VideoPlayerType.WEATHER_PLAYER,
                ContinuousPlay.FIRST_PLAY,
                article
            )
        }
    }
    /**
     * One tag serves the player transaction, its back-stack entry and the lookup in
     * videoEventListener.
     */
    val playerFragmentTag = PlayerFragment::class.java.simpleName

    private val forecastObserver = RefreshObserver(this, 1)

    private val loadingObserver = WeatherDataObserver(this, 0)

    private val errorObserver = ApiResultObserver(this, 2)
    private val locationObserver = LocationsObserver(this)
    private val playerObserver = ForecastVideoObserver(this)



    /**
     * Starts disabled, so back presses pass to other handlers until setForecastVisible(true)
     * enables it.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // Back only slides the forecast back when it is currently moved out of place.
            if (binding.weatherForecastView.translationY != 0f) {
                setForecastVisible(false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so it is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            backPressedCallback
        )
    }

    override fun onDestroyView() {
        // Cleared before the view goes away so the view no longer holds the inner listener, which
        // refers to this fragment.
        binding.weatherForecastView.listener = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just on first creation, so the gallery is refreshed each time
        // the screen returns.
        weatherViewModel.loadWeatherGallery()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The chosen mode is the second argument filled into the logo URL template, after the
        // lowercased base URL.
        val mode = if (isDarkMode(requireContext())) "dark" else "light"
        // The logo URL template comes from the remote config.
        binding.alertsTab.setBrandImageUrl(
            url = String.format(
                weatherViewModel.configUtils.config.configurations?.assets?.weatherLogo ?: "",
                weatherViewModel.configUtils.baseUrl.lowercase(Locale.getDefault()),
                mode
            )
        )
        binding.weatherForecastView.listener = WeatherForecastListener()
        // The forecast feeds loadingObserver, isRefreshing feeds forecastObserver and the gallery
        // feeds errorObserver, all bound to the view lifecycle.
        weatherViewModel.forecast.observe(viewLifecycleOwner, loadingObserver)
        weatherViewModel.isRefreshing.observe(viewLifecycleOwner, forecastObserver)
        weatherViewModel.gallery.observe(viewLifecycleOwner, errorObserver)
        // The binding's button is nullable, so this listener is only set when the layout has one.
        binding.button?.setOnClickListener{ _ ->
            setForecastVisible(true)
        }
        playerViewModel.smilResult.observe(viewLifecycleOwner, playerObserver)

        binding.webView.run {
            configureSettings()
            // Allows third-party cookies for this WebView only, and the client receives the URL
            // helper and config for link handling.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
            webViewClient = DeepLinkWebViewClient(urlHelper, configUtils, true)
        }

        binding.alertsTab.selectionListener = object :
            WeatherAlertsTabView.SelectionListener {

            override fun onWeatherAlertsSelected() {
                // Each alert choice marks loading, slides the forecast away and loads the matching
                // link from linkSource in the WebView.
                weatherViewModel.isLoading.value = true
                setForecastVisible(true)
                binding.webView.loadUrl(linkSource?.weatherAlerts ?: "")
            }

            override fun onSchoolClosingAlertsSelected() {
                weatherViewModel.isLoading.value = true
                setForecastVisible(true)
                binding.webView.loadUrl(linkSource?.schoolClosings ?: "")
            }



            // Clearing the selection blanks the page, scrolls to the top and sets loadingState to
            // true.
            override fun onNoSelection() {
                binding.webView.loadUrl("about:blank")
                binding.scrollContent.scrollY = 0
                weatherViewModel.loadingState.value = true
            }
        }
        binding.scrollContent.setOnScrollChangeListener(
            ForecastScrollListener(this))
        locationViewModel.locationDao.observeAllLocations().observe(viewLifecycleOwner, locationObserver)
        binding.scrollContent.getHitRect(hitRect)
    }

    /**
     * The offset is capped at 1 and scaled by the alerts tab height. With offset 0.5 and a height
     * of 200, the panel and forecast view move to -100 and the panel's alpha is 0.5. At 1 the
     * alerts tab turns invisible, and at 0 the panel and WebView do.
     */
    fun updateSlide(offset: Float) {
        val height = binding.alertsTab.height.toFloat()
        val clampedOffset = offset.coerceAtMost(1f)
        binding.panel?.apply {
            translationY = (-clampedOffset * height)
            visibility = if (clampedOffset == 0f) View.INVISIBLE else View.VISIBLE
            alpha = clampedOffset
        }
        binding.weatherForecastView.translationY = (-clampedOffset * height)
        binding.alertsTab.visibility = if (1 - clampedOffset == 0f) View.INVISIBLE else View.VISIBLE
        binding.webView.visibility = if (clampedOffset == 0f) View.INVISIBLE else View.VISIBLE
    }

    fun setForecastVisible(visible: Boolean) {
        // Nothing happens unless isActive() returns true.
        if (isActive()) {
            binding.scrollContent.scrollY = 0
            backPressedCallback.isEnabled = visible
            // Showing moves the forecast view down by the root height, uncovering the WebView, and
            // hiding returns it to 0.
            binding.weatherForecastView.animate()
                .translationY(if (visible) binding.root.height.toFloat() else 0f)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        binding.weatherForecastView.visibility = View.VISIBLE
                    }

                    // Both the end and the cancel callbacks run finishTransition, so the final
                    // visibility is applied even when the animation is interrupted.
                    override fun onAnimationEnd(animation: Animator) {
                        finishTransition()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        finishTransition()
                    }

                    override fun onAnimationRepeat(animation: Animator) {}

                    private fun finishTransition() {
                        if (!visible) {
                            // Sliding the forecast back clears the tab selection and refreshes the
                            // tab state.
                            binding.alertsTab.selectedItem = -1
                            binding.alertsTab.updateTabState(true)
                        }
                        binding.button?.visibility = if (visible) View.VISIBLE else View.GONE
                        // Once shown, the forecast view is GONE and the button is visible, and
                        // hiding reverses both.
                        binding.weatherForecastView.visibility = if (visible) View.GONE else View.VISIBLE
                    }
                })
                .start()
        }
    }


    inner class WeatherForecastListener : WeatherForecastView.ForecastListener {

        override fun onShowGraphTypeSelector(
            graphType: NbcChartView.GraphType,
            dismissListener: GraphTypeSelectorFragment.GraphTypeDismissListener
        ) {
            // The graph type goes into the arguments under "args_graph_type", and the caller's
            // dismiss listener is passed through to the dialog.
            val graphTypeSelectorFragment = GraphTypeSelectorFragment().apply {
                arguments = bundleOf(
                    "args_graph_type" to graphType
                )
                this.dismissListener = dismissListener
            }
            graphTypeSelectorFragment.show(
                this@WeatherForecastFragment.childFragmentManager,
                GraphTypeSelectorFragment::class.java.simpleName
            )
        }

        /**
         * The cast throws unless the parent fragment is a WeatherFragment.
         */
        override fun onBackClicked() {
            ((parentFragment as WeatherFragment).showLocationSettings())
        }

        override fun onLocationSelected(location: Location2) {
            // Acts only when no location is set or the place id differs. The notification job and
            // widget update then run only while a context is attached.
            if (currentLocation == null || currentLocation?.run { placeId } != location.placeId) {
                locationViewModel.updateSelectedLocation(location)
                context?.let {
                    scheduleOngoingNotificationJob(it, preferenceStorage)
                    weatherWidgetProvider.updateWidget(it, workManager)
                }
            }
        }

        override fun onVideoClicked(video: Video) {
            if (video == null) return
            selectedVideo = video
            // These fields come from the video passed in. A missing field becomes the text "null".
            val info = AnalyticsUtils.formatInfo(
                "video forecast",
                video.kind.toString(),
                video.attributes?.size.toString(),
                "weather",
            )
            analyticsManager.trackContentView(ContentType.WEATHER, Template.WEATHER_LANDING,
                info,"weather", null, null)
            // The dispatcher's video state is reset before a new player is created.
            analyticDispatcher.resetVideo()
            // The player reports playback through videoEventListener.
            val fragment = PlayerFragment.newInstance(video = video, null).apply {
                playbackEventListener = videoEventListener
            }
            // The player replaces the container's contents and goes on the back stack so back pops
            // it. commitAllowingStateLoss still commits after state is saved, though the change
            // can then be lost on restore.
            childFragmentManager.beginTransaction()
                .replace(R.id.weather_video_player_container, fragment, playerFragmentTag)
                .addToBackStack(playerFragmentTag)
                .commitAllowingStateLoss()
        }
    }
}
