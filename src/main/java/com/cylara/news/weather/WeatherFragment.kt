/*
 * Runs the weather radar screen: a WSI map with smart radar stations, a legend, a layer list and a
 * forecast panel that either slides as bottom sheets or, on large layouts, switches through a
 * MotionLayout. onCreate gives the map SDK its key, and onViewCreated wires the map, the
 * observers, the sheets and the listeners. When the map is ready, its callback applies the stored
 * map style, overlays and layer and then fetches the forecast. The selected stored location fills
 * pendingCallback and lastLatLng and fetches again. Most callbacks check viewCreated first because
 * they can fire after onDestroyView has torn the map down.
 */
package com.cylara.news.weather

import app.weather.LocationSettingsResolver
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.google.android.gms.internal.ads.a6_2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.mapboxsdk.geometry.LatLng
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.SwipeDirection
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.analytics.adobe.WeatherClickType
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.SharedPreferenceStorage
import com.cylara.news.home.databinding.FragmentWeatherBinding
import com.cylara.news.news.HomePage
import com.cylara.news.utils.FragmentLifecycleAnalytics
import com.cylara.news.weather.forecast.WeatherForecastFragment
import com.cylara.news.weather.interactiveradar.NbcGeoCallOutView
import com.cylara.news.weather.interactiveradar.WsiMapLifeCycleManager
import com.cylara.news.weather.settings.LocationSettingsFragment
import com.nbcuni.telemundostation.houston.R
import com.weather.pangea.event.CameraChangedEvent
import com.weather.pangea.map.camera.CancelableCallback
import com.weather.pangea.model.overlay.Anchor
import com.weather.pangea.model.overlay.IconBuilder
import com.wsi.mapsdk.map.WSIMap
import com.wsi.mapsdk.map.WSIMapGeoOverlay
import com.wsi.mapsdk.map.WSIMapRasterLayer
import com.wsi.mapsdk.map.WSIMapRasterLayerDataDisplayMode
import com.wsi.mapsdk.map.WSIMapRasterLayerTimeDisplayMode
import com.wsi.mapsdk.map.WSIMapType
import com.wsi.mapsdk.map.WSIMapView
import com.wsi.mapsdk.map.WSIRasterLayerLoopTimes
import com.wsi.mapsdk.markers.WSIMarkerView
import com.wsi.mapsdk.radar.RadarStatus
import com.wsi.mapsdk.radar.SmartRadarManager
import com.wsi.mapsdk.radar.StatusMsg
import com.wsi.mapsdk.radar.SweepArmSpeed

import app.fragment2.LayerListAdapter
import app.media.Location as Location2
import logging.Logger2 as Logger
import app.prefs.SettingsStore
import ads.container.AdContainer
import radar.LayerItem
import ads.container.MapDelegate
import ads.container.MapDelegateBroadcaster
import app.analytics2.AnalyticsTracker
import app.util2.Utils
import app.weather.BaseWeatherFragment
import app.weather.MapLayerSettingsCallback
import weatherbase.MapViewListener
import app.weather.PreferenceChangeListener
import app.weather.WeatherForecastRevealTask

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Fragment that owns the map view and its listeners. It is also the click listener for the info,
 * location, current-location and full-screen buttons.
 */
class WeatherFragment :
    BaseWeatherFragment<FragmentWeatherBinding>(FragmentWeatherBinding::inflate),
    View.OnClickListener {

    /**
     * These lateinit services are never assigned in this class, so they must be set before
     * onViewCreated and onResume read them. Reading one that is still unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analyticsManager: AnalyticsTracker

    lateinit var configUtils: ConfigUtils

    lateinit var preferenceStorage: SettingsStore

    lateinit var radarAdManager: AdContainer

    lateinit var locationUpdateUtils: LocationSettingsResolver

    /**
     * Mirrors the last setRadarControlsVisible call and is written to the saved state under
     * "radar_visibility".
     */
    private var radarVisible = false

    /**
     * The selected stored location from the observer in onViewCreated. The current-location button
     * centres on it when Utils.isValid accepts it, and updateMap centres on it.
     */
    var pendingCallback: Location2? = null

    /**
     * Coordinates passed to getWeatherForecast. fetchWeatherForecast does nothing while this is
     * null.
     */
    var lastLatLng: LatLng? = null

    var radarMarker: WSIMarkerView? = null

    var mapListener: MapViewListener? = null

    /**
     * Builds the layer menu from at most the first two available raster layers. It reads mapView,
     * so it needs the view and a ready map. Example: with available layers [default_layer, B], no
     * matching gallery radar and no stored home layer, the list becomes [live radar,
     * default_layer, B]. If a home layer C is stored, it becomes [C, live radar, default_layer,
     * B].
     */
    val layerList: ArrayList<LayerItem> by a6_2.g(this) { _: LifecycleOwner ->
        val cachedContext = requireContext()
        val layerInfo = weatherViewModel.getGalleryItems()
        val default_layer = preferenceStorage.getWeatherHomeName() ?: ""

        val availableRasterLayers =
            mapView.getWSIMap().availableRasterLayers
        val list = ArrayList<LayerItem>()
        // With no raster layers the list stays empty, and updateLayers then returns early.
        if (availableRasterLayers.isEmpty()) return@g list
        for (i in 0 until minOf(2, availableRasterLayers.size)) {
            val layerName = availableRasterLayers[i].name
            // the live radar entry goes before the default layer and before any layer of a configured radar
            if (layerName == cachedContext.getString(R.string.default_layer) ||
                layerInfo?.find { it.name == layerName } != null
            ) {
                list.add(
                    LayerItem(
                        cachedContext.getString(R.string.live_radar),
                        Utils.getLocalizedString(
                            cachedContext,
                            "wsi_Layer",
                            cachedContext.getString(R.string.live_radar)
                        ),
                        R.drawable.smart_radar
                    )
                )
            }
            list.add(
                LayerItem(
                    layerName,
                    Utils.getLocalizedString(cachedContext, "wsi_Layer", layerName),
                    Utils.getLayerIcon(layerName)
                )
            )
        }
        // A stored home layer outside the first two rasters is put at the front, so the user's
        // choice is always listed.
        if (default_layer.isNotEmpty() && list.none { it.name == default_layer }) {
            list.add(
                0,
                LayerItem(
                    default_layer,
                    Utils.getLocalizedString(cachedContext, "wsi_Layer", default_layer),
                    Utils.getLayerIcon(default_layer)
                )
            )
        }
        list
    }

    /**
     * Last bottom-sheet slide offset, from -1 (hidden) to 1 (expanded). It starts at -1 and is
     * saved as "forecast_state".
     */
    private var forecastOffset = -1f

    val weatherViewModel: WeatherViewModel by activityViewModels()
    val locationViewModel: LocationViewModel by activityViewModels()

    /**
     * Adapter for layersRecyclerView. It gets its layer list from setRadarControlsVisible and from
     * updateLayers.
     */
    val layerAdapter: LayerListAdapter by a6_2.g(this) { _: LifecycleOwner ->
        LayerListAdapter(
            preferenceStorage,
            analyticsManager,
            MapLayerSettingsCallback(this)
        )
    }

    /**
     * Receives the map view in onViewCreated and is then added as an observer of the view
     * lifecycle.
     */
    private val mapLifecycleManager = WsiMapLifeCycleManager()

    var mainBottomSheet: BottomSheetBehavior<FragmentContainerView>? = null
    private var secondaryBottomSheet: BottomSheetBehavior<FragmentContainerView>? = null
    /**
     * True from onViewCreated until onDestroyView. Sheet callbacks, updateRadarLabel and
     * applyMapOffset return early while it is false.
     */
    var viewCreated = false

    /**
     * Map delegate that ignores every event except a change of active raster layer.
     */
    private val radarLabelDelegate = object : MapDelegate {
        override fun onTimeChanged(crTime: String?, t: Long) = Unit
        // Only active raster changes are used, to refresh the radar label. onDestroyView
        // clears these delegates and onViewCreated adds this one back.
        override fun onActiveRasterLayerChanged(layer: WSIMapRasterLayer?) =
            updateRadarLabel(layer)

        override fun onActiveRasterLayerDataDisplayModeChanged(mode: WSIMapRasterLayerDataDisplayMode?) =
            Unit

        override fun onActiveRasterLayerTimeDisplayModeChanged(mode: WSIMapRasterLayerTimeDisplayMode?) =
            Unit

        override fun onActiveRasterLayerTilesUpdateFailed(msg: String?) = Unit
        override fun onActiveRasterLayerTilesFrameChanged(p0: Int, p1: Int, p2: Long, p3: Long, p4: WSIRasterLayerLoopTimes?) = Unit
        override fun onActveRasterLayerLoopTimesChanged(p0: WSIRasterLayerLoopTimes?) = Unit

        override fun onDataStartLoading() = Unit
        override fun onDataCompleted() = Unit
        override fun onDataFailed(msg: String?) = Unit
        override fun onGeoOverlayUpdated(overlay: WSIMapGeoOverlay?) = Unit

        override fun onGeoOverlayUpdateFailed(
            overlay: WSIMapGeoOverlay?,
        ) = Unit
    }

    /**
     * Broadcaster set as the map's delegate. Radar timelines are attached to it in moveToLocation.
     */
    private val layerListener = MapDelegateBroadcaster().apply {
        addDelegate(radarLabelDelegate)
    }

    /**
     * Registers the analytics lifecycle observer when the fragment is built, before any lifecycle
     * event.
     */
    init {
        lifecycle.addObserver(FragmentLifecycleAnalytics(lifecycle))
    }

    /**
     * When a camera move finishes or is cancelled, the legend is refreshed for the active layer on
     * the view's queue. Nothing happens if the view is already gone.
     */
    val cameraCallback: CancelableCallback = object : CancelableCallback {
        override fun onCancel() {
            view?.post { updateLegend(this@WeatherFragment.mapView.getWSIMap().activeRasterLayer) }
        }

        override fun onFinish() {
            view?.post { updateLegend(this@WeatherFragment.mapView.getWSIMap().activeRasterLayer) }
        }

    }

    /**
     * Previous settled state of the main sheet, used to pick the swipe direction for analytics. It
     * starts at -1, and onViewCreated sets it to half-expanded.
     */
    private var lastSheetState = -1
    /**
     * Callback on the forecast sheet. While it slides, it moves the map and the forecast bar and
     * drives the MotionLayout. When it settles, it shows or hides the radar controls, the bottom
     * nav and the radar ad, and it records swipes.
     */
    val mainSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(view: View, slideOffset: Float) {
                if (!viewCreated) return
                this@WeatherFragment.forecastOffset = slideOffset
                // Top of the sheet at the half-expanded ratio. Example: height 2000 and ratio 0.5
                // give 1000.
                val collapsedTop = ((1 - mainBottomSheet!!.halfExpandedRatio) * view.height.toFloat()).toInt()
                // Top of the sheet when only the peek height shows. Example: 2000 - 300 = 1700.
                val expandedTop = view.height - mainBottomSheet!!.peekHeight

                applyMapOffset(slideOffset)

                // animate forecast bar
                getForecastFragment()?.let { forecastFragment ->
                    if (weatherViewModel.forecastVisible.value == true) {
                        // Top 0 means fully expanded, so the forecast bar is hidden and the alert
                        // tabs are raised above it.
                        if (view.top == 0) {
                            forecastFragment.binding!!.forecastContainer.visibility = View.GONE
                            forecastFragment.binding!!.alertsTabs.bringToFront()
                        } else if (view.top < collapsedTop) {
                            // Above the half-expanded point the bar is pushed down twice as far as
                            // the sheet has risen. A top of 900 against 1000 gives 200 px. At 0 px
                            // the header is made invisible.
                            val offset = maxOf(0, collapsedTop - view.top)
                            forecastFragment.binding!!.forecastContainer.visibility = View.VISIBLE
                            forecastFragment.binding!!.forecastContainer.translationY = offset * 2f
                            forecastFragment.binding!!.forecastHeader.visibility = if (offset == 0) View.INVISIBLE else View.VISIBLE
                            forecastFragment.binding!!.forecastContainer.bringToFront()
                        } else {
                            // Fraction of the way from half-expanded to peek. With the numbers
                            // above, a top of 1350 gives 350 / 700 = 0.5.
                            val peekForecastShown = (view.top - collapsedTop).toFloat() / (expandedTop - collapsedTop)
                            forecastFragment.updateSlide(peekForecastShown)
                        }
                    } else {
                        // With no forecast shown, the bar slides up as the sheet rises. A top of
                        // 500, a half point of 1000 and a tabs bottom of 200 give -100. A top of 0
                        // gives -200, and the half point gives 0.
                        if (view.top < collapsedTop) {
                            val bottom = forecastFragment.binding!!.alertsTabs.bottom.toFloat()
                            forecastFragment.binding!!.forecastContainer.translationY =
                                view.top.toFloat() / collapsedTop * bottom - bottom
                        } else {
                            val peekForecastShown =
                                (view.top - collapsedTop).toFloat() / (expandedTop - collapsedTop)
                            forecastFragment.updateSlide(peekForecastShown)
                        }
                    }
                }
                // Between collapsed (0) and hidden (-1) the negated offset drives the MotionLayout
                // from start to end.
                if (slideOffset <= 0f) {
                    binding!!.motionLayout.setProgress(-slideOffset)
                }
            }

            // Runs only while the forecast child fragment exists.
            override fun onStateChanged(view: View, newState: Int) {
                if (!viewCreated) return
                getForecastFragment()?.also { fragment ->
                    backPressedCallback.isEnabled = newState != BottomSheetBehavior.STATE_HALF_EXPANDED
                    // Hidden shows the controls. The branches below then set the final visibility
                    // for each state.
                    setRadarControlsVisible(newState == BottomSheetBehavior.STATE_HIDDEN)
                    // Records a swipe only on a real change, and never to or from hidden. For
                    // example, going from expanded to half-expanded records SWIPE_DOWN, and any
                    // other way into half-expanded records SWIPE_UP.
                    if (newState != lastSheetState && lastSheetState != BottomSheetBehavior.STATE_HIDDEN && newState != BottomSheetBehavior.STATE_HIDDEN) {
                        when (newState) {
                            BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                                analyticsManager.trackSwipe(
                                    ActionModule.RADAR_SWIPE,
                                    if (lastSheetState == BottomSheetBehavior.STATE_EXPANDED) SwipeDirection.SWIPE_DOWN else SwipeDirection.SWIPE_UP,
                                    Template.WEATHER_LANDING,
                                    "weather"
                                )
                            }

                            BottomSheetBehavior.STATE_EXPANDED -> {
                                analyticsManager.trackSwipe(
                                    ActionModule.RADAR_SWIPE,
                                    SwipeDirection.SWIPE_UP,
                                    Template.WEATHER_LANDING,
                                    "weather"
                                )
                            }

                            BottomSheetBehavior.STATE_COLLAPSED -> {
                                analyticsManager.trackSwipe(
                                    ActionModule.RADAR_SWIPE,
                                    SwipeDirection.SWIPE_DOWN,
                                    Template.WEATHER_LANDING,
                                    "weather"
                                )
                            }
                        }
                    }
                    // The state is stored in lastSheetState only inside these four branches, so
                    // dragging and settling states leave it unchanged.
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            setBottomNavHidden(false)
                            setRadarControlsVisible(false)
                            lastSheetState = newState
                        }

                        // Half-expanded clears the forecast flag on both view models, resets the
                        // alert tabs to no selection and hides the radar controls.
                        BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                            weatherViewModel.forecastVisible.value = false
                            setBottomNavHidden(false)
                            fragment.weatherViewModel.forecastVisible.value = false
                            fragment.binding!!.alertsTabs.let {
                                it.selectedItem = -1
                                it.updateTabState(true)
                            }
                            setRadarControlsVisible(false)
                            lastSheetState = newState
                        }

                        // Collapsed returns the MotionLayout to start, hides the bottom nav and
                        // puts the radar ad in the forecast fragment's container.
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            weatherViewModel.forecastVisible.value = false
                            setBottomNavHidden(true)
                            binding!!.motionLayout.transitionToStart()
                            val adManager = radarAdManager
                            fragment.weatherViewModel.forecastVisible.value = false
                            fragment.binding!!.forecastContainer.visibility = View.VISIBLE
                            val adContainer =
                                fragment.binding!!.radarAdContainer
                            val adItem = fragment.weatherViewModel.getAdItem("RADAR AD")
                            adManager.attachAd(adContainer, adItem)
                            setRadarControlsVisible(true)
                            lastSheetState = newState
                        }

                        // Hidden (full-screen map) moves the MotionLayout to its end and puts the
                        // radar ad in this fragment's own container instead.
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            weatherViewModel.forecastVisible.value = false
                            setBottomNavHidden(true)
                            binding!!.motionLayout.transitionToEnd()
                            val adContainer =
                                binding!!.radarAdContainer

                            radarAdManager.attachAd(
                                adContainer,
                                weatherViewModel.getAdItem("RADAR AD")
                            )
                            setRadarControlsVisible(true)
                            lastSheetState = newState
                        }
                    }
                }
            }
        }
    /**
     * Callback on the secondary sheet that holds location settings. Expanding it hides the
     * controls and the nav.
     */
    private val secondarySheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(view: View, slideOffset: Float) {}
            override fun onStateChanged(view: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        setRadarControlsVisible(false)
                        setBottomNavHidden(true)
                    }

                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // When the secondary sheet closes over an expanded or half-expanded main
                        // sheet, the nav comes back. The controls return only if the main sheet is
                        // collapsed.
                        if (mainBottomSheet?.state == BottomSheetBehavior.STATE_EXPANDED || mainBottomSheet?.state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                            setBottomNavHidden(false)
                        }
                        setRadarControlsVisible(mainBottomSheet?.state == BottomSheetBehavior.STATE_COLLAPSED)
                    }
                }
            }
        }

    private val preferenceListener = PreferenceChangeListener(this)

    /**
     * While a forecast is shown and the sheet is not expanded, the peek height is fixed at 380dp.
     * Otherwise the library picks the peek height.
     */
    private val forecastVisibleObserver = Observer<Boolean> { radarForecastVisible ->
        mainBottomSheet?.apply {
            if (radarForecastVisible && state != BottomSheetBehavior.STATE_EXPANDED) {
                setPeekHeight(Utils.dpToPx(380))
            } else {
                setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO)
            }
        }
    }

    /**
     * Every change to the view model's radar layers reapplies the stored layer.
     */
    private val layersObserver = Observer<Any?> {
        updateLayers()
    }

    /**
     * Any denied permission in the result switches the location button off.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            onPermissionResult(permissions)
        }

    /**
     * Registered disabled. onStateChanged enables it outside half-expanded. Both branches set
     * half-expanded, so back from any other state goes to half-expanded.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (mainBottomSheet?.state == BottomSheetBehavior.STATE_HIDDEN || mainBottomSheet?.state == BottomSheetBehavior.STATE_COLLAPSED) {
                mainBottomSheet?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            } else if (mainBottomSheet?.state != BottomSheetBehavior.STATE_HALF_EXPANDED) {
                mainBottomSheet?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            }
        }
    }

    /**
     * Runs when the location-settings resolution dialog returns. OK asks for the location again,
     * and anything else switches the button off.
     */
    private val intentSenderLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                requestCurrentLocation()
            } else setLocationButtonActive(false)
        }

    /**
     * Throws once the binding is gone, so callers either check viewCreated or run only while the
     * view exists.
     */
    val mapView: WSIMapView
        get() = binding!!.mapView

    /** The view exists and its map is ready (layers, markers and the camera can be used). */
    val isMapReady: Boolean
        get() = viewCreated && mapView.isReady()

    /**
     * The API key is set and the SDK initialised before super.onCreate, so this happens before the
     * fragment's view and map view are created. A missing config at any level gives an empty key
     * string.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val context = requireContext()
        val apiKey = weatherViewModel.configUtils.remoteConfig.configurations?.weather?.sdkKey.orEmpty()
        WSIMapView.setApiKey(context, apiKey)
        WSIMapView.initBeforeCreate(context)
        // Tied to this fragment's lifecycle, so the dispatcher drops the callback when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        // Set before any callback that can touch the map runs.
        mapLifecycleManager.wsiMapView = binding!!.mapView

        preferenceStorage.homePage = HomePage.WEATHER.value
        // The map view must get onCreate with the saved state before delegates and layers are
        // added.
        mapView.onCreate(savedInstanceState)
        mapView.setDelegate(NbcGeoCallOutView(binding!!.geoCallOut))
        // The map's layer, loop-time and frame callbacks reach the screen and its timelines.
        mapView.setMapDelegate(layerListener)
        layerListener.addDelegate(radarLabelDelegate)
        // Layers, overlays, map type and the radar listener all need a ready map, so they wait for
        // this callback. The forecast fetch here covers the case where the location arrived before
        // the map was ready.
        mapView.setOnMapReadyCallback {
            updateMapType()
            restoreGeoOverlays()
            updateLayers()
            mapView.smartRadarManager?.setOnSmartRadarListener(RadarMarkerListener())
            fetchWeatherForecast()
        }
        val radars = weatherViewModel.getGalleryItems()
        // Each gallery radar becomes a smart radar layer with the same sweep speed, the value 0.3f
        // and the same color.
        val sweepArmSpeed = SweepArmSpeed(28000L)
        // The subject here matches neither branch, so colorId is -1 and the sweep arm color is
        // passed as -1.
        val colorId = when ("stationalpha") {
            "stationbeta" -> R.color.radar_sweep_arm_color_nbc_dfw
            "stationgamma" -> R.color.radar_sweep_arm_color_nbc_new_york
            else -> -1
        }
        val sweepArmColor = if (colorId != -1) ContextCompat.getColor(mapView.context, colorId) else -1
        radars?.forEach { radar ->
            mapView.addSmartRadarLayer(radar.id, radar.name, sweepArmSpeed, 0.3f, sweepArmColor)
        }
        // Observers use viewLifecycleOwner so they stop when the view is destroyed, not when the
        // fragment is.
        viewLifecycleOwner.lifecycle.addObserver(mapLifecycleManager)
        weatherViewModel.forecastVisible.observe(viewLifecycleOwner, forecastVisibleObserver)
        weatherViewModel.radarLayers.observe(viewLifecycleOwner, layersObserver)
        // A new forecast is revealed only while the sheet is collapsed. Posting it lets it run
        // after the current layout pass.
        weatherViewModel.forecast.observe(viewLifecycleOwner) {
            if (this.mainBottomSheet?.state == BottomSheetBehavior.STATE_COLLAPSED) {
                binding!!.weatherForecast.post(WeatherForecastRevealTask(this))
            }
        }
        // When the ad hides itself, the peek height drops to 119dp and the container is removed
        // from layout. onDestroyView sets this hook back to null.
        radarAdManager.onHidden = {
            mainBottomSheet?.setPeekHeight(Utils.dpToPx(119))
            binding!!.radarAdContainer.visibility = View.GONE
        }

        binding!!.infoButton.setOnClickListener(this)
        binding!!.mapControls.locations.setOnClickListener(this)
        binding!!.mapControls.currentLocation.setOnClickListener(this)
        // Large layouts use the MotionLayout transition, and other layouts use the two bottom
        // sheets. The two paths save and restore different keys.
        if (isLargeLayout()) {
            val motionListener = MotionTransitionListener()
            binding!!.motionLayout.addTransitionListener(motionListener)
            // getInt returns 0 for a missing key. Any saved state other than the start state jumps
            // to the end, and the nav is hidden after layout.
            savedInstanceState?.let { bundle ->
                bundle.getInt("motion_layout_state").let {
                    if (binding!!.motionLayout.startState != it) {
                        binding!!.motionLayout.transitionToEnd()
                        view.post { setBottomNavHidden(true) }
                    }
                }
            }
        } else {
            binding!!.fullScreen.setOnClickListener(this)
            // The forecast sheet starts half-expanded, and lastSheetState is set to match so the
            // first swipe is compared against it.
            val behavior = BottomSheetBehavior.from(binding!!.weatherForecast)
            behavior.addBottomSheetCallback(mainSheetCallback)
            behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            lastSheetState = BottomSheetBehavior.STATE_HALF_EXPANDED
            // The saved slide offset is applied after layout, once the MotionLayout has been
            // measured.
            binding!!.root.post {
                savedInstanceState?.let {
                    binding!!.motionLayout.setProgress(it.getFloat("forecast_state"))
                }
            }
            mainBottomSheet = behavior

            // The settings sheet starts hidden. setSheetExpanded opens it.
            val behavior2 = BottomSheetBehavior.from(binding!!.fragmentContainer)
            behavior2.addBottomSheetCallback(secondarySheetCallback)
            behavior2.state = BottomSheetBehavior.STATE_HIDDEN
            secondaryBottomSheet = behavior2
        }
        // The layout's app:layoutManager can't be read here: the RecyclerView attribute ids of
        // androidx.recyclerview.R differ from the app's resource ids in this build.
        if (binding!!.layersRecyclerView.layoutManager == null) binding!!.layersRecyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())
        binding!!.layersRecyclerView.adapter = layerAdapter
        (preferenceStorage as SharedPreferenceStorage).registerPrefsListener(preferenceListener)
        // The selected stored location is the one the map centers on and the forecast is fetched for.
        locationViewModel.locationDao.observeAllLocations().observe(viewLifecycleOwner) { locations ->
            val selected = locations?.find { it.isSelected } ?: return@observe
            pendingCallback = selected
            lastLatLng = LatLng(selected.latitude, selected.longitude)
            fetchWeatherForecast()
            view.post(app.di.DeferredAction(1, this, selected))
        }
    }

    /**
     * Request code 2222 is handled like the intent-sender result: OK asks for the location again,
     * and anything else switches the button off.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2222) {
            if (resultCode == Activity.RESULT_OK) {
                requestCurrentLocation()
            } else {
                setLocationButtonActive(false)
            }
        }
    }

    /**
     * One false value is enough to switch the button off. An empty map leaves the button as it is.
     */
    private fun onPermissionResult(permissions: Map<String, Boolean>) {
        var deniedPermission = false
        for (entry in permissions.values) {
            if (!entry) {
                deniedPermission = true
                break
            }
        }
        if (deniedPermission) {
            setLocationButtonActive(false)
        }
    }

    /**
     * The view model gets both launchers, so it can ask for permissions or for location settings.
     * A false result switches the button off.
     */
    fun requestCurrentLocation() {
        locationViewModel.requestCurrentLocationPermission(this, permissionLauncher, false, intentSenderLauncher) {
            if (!it) setLocationButtonActive(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered only while resumed, so onCameraChanged runs only on the visible screen.
        // onPause unregisters it, which keeps registration paired.
        mapView.getWSIMap().eventBus.register(this)
        fetchWeatherForecast()
        analyticsManager.trackTabChange()
    }

    override fun onPause() {
        super.onPause()
        mapView.getWSIMap().eventBus.unregister(this)
    }

    /**
     * Teardown runs before super.onDestroyView, because each step below still reads binding with
     * !!.
     */
    override fun onDestroyView() {
        setBottomNavHidden(false)
        // Cleared first so sheet and radar callbacks fired during teardown return early.
        viewCreated = false
        binding!!.layersRecyclerView.adapter = null

        // The banner is detached from its parent, its listener link is cut, the hidden hook is
        // cleared, and then the banner is destroyed. This keeps it from holding the destroyed
        // container.
        radarAdManager.apply {
            adView.let { bannerAdView ->
                (bannerAdView.parent as? ViewGroup)?.removeView(bannerAdView)

                container = null
                bannerAdView.adListener?.listeners?.remove(listener)
                bannerAdView.adListener = null
                this.onHidden = null
                bannerAdView.destroy()
            }
        }
        // Clearing the delegates drops radarLabelDelegate. onViewCreated adds it back for the next
        // view.
        layerListener.delegates.clear()
        // The radar listener is removed and the radar managers stopped before the map view gets
        // onDestroy.
        binding!!.mapView.apply {
            smartRadarManager?.setOnSmartRadarListener(null)
            radarStatusManager?.stop()
            smartRadarManager?.stop()
            setDelegate(null)
            onDestroy()
        }
        // Removed so a behavior that outlives this view does not call back into it.
        mainBottomSheet?.removeBottomSheetCallback(mainSheetCallback)
        secondaryBottomSheet?.removeBottomSheetCallback(secondarySheetCallback)

        (preferenceStorage as SharedPreferenceStorage).unregisterPrefsListener(preferenceListener)
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread in posting order. Any camera move clears the callouts, and it
     * clears the GPS highlight unless the location came from GPS.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCameraChanged(ignored: CameraChangedEvent) {
        binding!!.geoCallOut.removeAllViews()
        //if not fetched via gps clear gps icon fill
        if (weatherViewModel.isCurrentLocation.value != true) binding!!.mapControls.currentLocation.setBackgroundResource(R.drawable.ic_gps_unselected)
    }

    /**
     * Large layouts show or hide the right-hand container by changing the start constraint set on
     * the activity's weather layout. Other layouts expand or collapse the secondary sheet.
     */
    fun setSheetExpanded(expanded: Boolean) {
        if (isLargeLayout()) {
            val constraintSet = binding!!.motionLayout.getConstraintSet(R.id.start)
            val rightViewId = R.id.fragmentContainer
            constraintSet.setVisibility(rightViewId, if (expanded) View.VISIBLE else View.GONE)
            constraintSet.applyTo(
                requireActivity().findViewById<ConstraintLayout>(R.id.weather)
            )
        } else
            secondaryBottomSheet?.state = if (expanded) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun onClick(v: View) {
        when (v.id) {
            // A valid known location only recentres the map. Otherwise the request is marked as
            // the user's, the button is lit and the permission and location flow starts.
            R.id.currentLocation -> {
                if (pendingCallback != null && Utils.isValid(
                        pendingCallback!!
                    )
                ) moveToLocation(pendingCallback!!)
                else {
                    locationViewModel.isUserRequest = true
                    setLocationButtonActive(true)
                    requestCurrentLocation()
                }
            }

            // Toggles between a full-screen map (sheet hidden, nav hidden) and collapsed, swaps
            // the icon and records which one was chosen.
            R.id.fullScreen -> {
                val imageView = v as ImageView
                mainBottomSheet?.let {
                    val analyticsState: WeatherClickType
                    if (it.state != BottomSheetBehavior.STATE_HIDDEN) {
                        analyticsState = WeatherClickType.RADAR_FULL_SCREEN
                        imageView.setImageResource(R.drawable.ic_collapse_full_screen)
                        setBottomNavHidden(true)
                        it.state = BottomSheetBehavior.STATE_HIDDEN
                    } else {
                        analyticsState = WeatherClickType.RADAR_DEFAULT
                        imageView.setImageResource(R.drawable.ic_full_screen)
                        it.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                    analyticsManager.trackAction(
                        ActionModule.WEATHER_CLICK,
                        analyticsState.toString()
                    )
                }
            }

            // The info button only toggles whether the legend is visible.
            R.id.info_button -> {
                binding!!.radarLegend.let {
                    it.visibility = if (it.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                }
            }

            R.id.locations -> showLocationSettings()
        }
    }

    /** The permission the device location is asked under (fine location, as the request checks). */
    fun locationPermission(): String = android.Manifest.permission.ACCESS_FINE_LOCATION

    /** The location button shows a request in progress as active. */
    fun showProgress(show: Boolean) = setLocationButtonActive(show)

    /** Centres the map on the location just received (pendingCallback). */
    fun updateMap() {
        pendingCallback?.let { moveToLocation(it) }
    }

    /**
     * Lit means a location request is in progress. The posted relayout uses binding?. because the
     * view may be gone by then.
     */
    fun setLocationButtonActive(active: Boolean) {
        if (active) {
            binding!!.mapControls.currentLocation.setBackgroundResource(R.drawable.ic_gps_toggle)
            view?.post {
                binding?.root?.requestLayout()
            }
        } else
            binding!!.mapControls.currentLocation.setBackgroundResource(R.drawable.ic_gps_unselected)
    }

    /**
     * Acts only when live radar is the stored home layer. The label is the gallery radar whose
     * name matches the layer, or a generic local radar name.
     */
    fun updateRadarLabel(layer: WSIMapRasterLayer?) {
        if (preferenceStorage.getWeatherHomeName() == getString(R.string.live_radar) && viewCreated) {
            val index = layerList.indexOfFirst { it.name == getString(R.string.live_radar) }
            val radarName = weatherViewModel.getGalleryItems()
                ?.find { it.name == layer?.name }
                ?.name
                ?: getString(R.string.current_local_radar_name)
            layerAdapter.localRadarName = radarName
            // Notifies the position one past the live radar entry in layerList. If the entry is
            // missing, indexOfFirst gives -1, so position 0 is notified.
            layerAdapter.notifyItemChanged(index + 1)
        }
    }

    /**
     * Called from map ready, from onResume and from the location observer. Whichever of the ready
     * map and the location comes last triggers the request.
     */
    fun fetchWeatherForecast() {
        if (mapView.isReady() && WSIMapView.isAuthorized() && lastLatLng != null) {
            weatherViewModel.getWeatherForecast(lastLatLng!!)
        }
    }

    /**
     * Returns null when the forecast child is missing or of another type. Callers skip their
     * forecast work in that case.
     */
    fun getForecastFragment(): WeatherForecastFragment? =
        childFragmentManager.findFragmentById(R.id.weatherForecast) as? WeatherForecastFragment

    /**
     * Replaces the settings container with a new LocationSettingsFragment and opens the sheet once
     * the transaction commits. Allowing state loss lets it run after the state has been saved.
     */
    fun showLocationSettings() {
        childFragmentManager.beginTransaction().apply {
            LocationSettingsFragment().also { fragment ->
                replace(R.id.fragmentContainer, fragment, LocationSettingsFragment::class.java.name)
                runOnCommit {
                    setSheetExpanded(true)
                }
            }
        }.commitAllowingStateLoss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map and layout state are written only while the view exists. Otherwise outState
        // keeps only what super saved.
        if (isFragmentActive() && viewCreated) {
            mapView.onSaveInstanceState(outState)
            if (isLargeLayout()) outState.putInt("motion_layout_state", binding!!.motionLayout.currentState)
            else {
                outState.putFloat("forecast_state", forecastOffset)
                outState.putBoolean("radar_visibility", radarVisible)
            }
            // True when the nav is moved away from 0. A missing nav also gives true, because null
            // != 0f.
            outState.putBoolean(
                "bottom_nav_state",
                requireActivity().findViewById<BottomNavigationView>(R.id.bottomNavigation)?.translationY != 0f
            )
        }
    }

    /**
     * Both radar timelines are attached to the map and to layerListener, and the forecast's
     * timeline is reset first. The map is then centred on the location, posted to the map view's
     * queue.
     */
    fun moveToLocation(location: Location2) {
        binding!!.radarTimeLine.attachMap(mapView, layerListener)
        getForecastFragment()?.let { forecastFragment ->
            val timeLine = forecastFragment.binding!!.radarTimeLine
            if (timeLine != null) {
                timeLine.resetTimeline()
                timeLine.attachMap(mapView, layerListener)
            }
        }
        mapView.post { mapView.getWSIMap().setMapCenter(location, 12) }
    }

    fun setBottomNavHidden(hide: Boolean) {
        // Does nothing when there is no bottom nav, or when its y is already at the target: its
        // height when hiding, 0 when showing.
        requireActivity().findViewById<BottomNavigationView>(R.id.bottomNavigation)
            ?.let { view ->
                if (hide && view.y == view.height.toFloat() ||
                    !hide && view.y == 0f
                ) return
                // Slides the nav by its own height over 350 ms with ease-in-out.
                view.animate()
                    .translationY(if (hide) view.height.toFloat() else 0f)
                    .apply {
                        duration = 350L
                        interpolator = AccelerateDecelerateInterpolator()
                        start()
                    }
            }
    }

    /**
     * Makes sure the stored layer is in the menu, then activates the matching raster on the map.
     * If no available raster has that name, the map is left unchanged.
     */
    fun updateLayers() {
        var layerName = preferenceStorage.getWeatherHomeName() ?: ""
        var configuredLayer = ""
        // No layers means the map had no rasters when layerList was built, so there is nothing to
        // select.
        if (layerList.isEmpty()) return
        if (layerName.isNotEmpty() && layerList.none { layer -> layer.name == layerName }) {
            // Keeps the list from growing past four entries. Storing C into [X, live radar, A, B]
            // gives [C, live radar, A, B]. A list of three grows to four.
            if (layerList.size > 3) {
                layerList.removeAt(0)
            }
            layerList.add(
                0,
                LayerItem(
                    layerName,
                    Utils.getLocalizedString(requireContext(), "wsi_Layer", layerName),
                    Utils.getLayerIcon(layerName)
                )
            )
        } else if (layerName.isEmpty()) {
            // With nothing stored, live radar is the default. If the remote config's default layer
            // is "wsisdk_LayerRadar", default_layer is used instead. The choice is written back
            // through setLaunchVersion.
            layerName = getString(R.string.live_radar)
            val defaultLayer = getString(R.string.default_layer)
            if (configUtils.isRemoteConfigEnabled()) {
                configUtils.remoteConfig.configurations?.weather?.interactiveRadar?.defaultLayer?.let {
                    configuredLayer = it
                }
            }
            if (configuredLayer == "wsisdk_LayerRadar") {
                layerName = defaultLayer
            }
            preferenceStorage.setLaunchVersion(layerName)
        }
        // Only large layouts refresh the adapter here. On other layouts setRadarControlsVisible
        // fills it.
        if (isLargeLayout()) {
            layerAdapter.selectedLayer = layerAdapter.preferenceStorage.getWeatherHomeName()
            layerAdapter.layers = layerList
            layerAdapter.notifyDataSetChanged()
        }
        // Live radar has no raster of its own. It shows default_layer with smart radar enabled,
        // and every other layer disables smart radar.
        val isRadar = layerName == getString(R.string.live_radar)
        val rLayerName = if (isRadar) getString(R.string.default_layer) else layerName
        mapView.getWSIMap().availableRasterLayers.find { it.name == rLayerName }
            ?.let { layer ->
                mapView.smartRadarManager?.setDefaultRaster("Radar")
                mapView.getWSIMap().setActiveRasterLayer(layer, mapView)
                mapView.smartRadarManager?.setEnabled(isRadar)
                updateLegend(layer)
            }
    }

    fun updateMapType() {
        val mapStyle = preferenceStorage.mapType
        // Unknown or null stored titles fall back to LIGHT.
        val mapType = when (mapStyle) {
            WSIMapType.LIGHT.title -> WSIMapType.LIGHT
            WSIMapType.DARK.title -> WSIMapType.DARK
            WSIMapType.SATELLITE_DARK.title -> WSIMapType.SATELLITE_DARK
            else -> WSIMapType.LIGHT
        }
        mapView.getWSIMap().setMapType(mapType)
    }

    /**
     * Turns each map overlay on when its name is in the stored set and off otherwise. A null or
     * empty set turns every overlay off.
     */
    fun restoreGeoOverlays() {
        val overlays = ArrayList(preferenceStorage.getGeoOverlays() ?: emptySet())
        mapView.apply {
            getWSIMap().allGeoOverlays.forEach { mapOverlay ->
                if (overlays.contains(mapOverlay.name)) {
                    if (!mapOverlay.isTurnedOn(this))
                        mapOverlay.turnOnOverlay(this)
                } else if (mapOverlay.isTurnedOn(this))
                    mapOverlay.turnOffOverlay(this)
            }
        }
    }

    /**
     * Smart radar listener set when the map is ready and removed in onDestroyView. Apart from
     * logging, it refreshes the radar label and styles the station markers.
     */
    private inner class RadarMarkerListener : SmartRadarManager.OnSmartRadarListener {
        override fun onShowMarkerInfo(
            wsiMapView: WSIMapView,
            p1: WSIMarkerView,
            placeholder: Int,
        ) {
            Logger.tree.debug("onShowMarkerInfo: ${wsiMapView.getWSIMap().activeRasterLayer}")
        }

        /**
         * Status can arrive after the view is gone, so the label is refreshed only while the
         * fragment is active, the view exists and the map is ready.
         */
        override fun onStatusLoaded(radarStatus: MutableCollection<RadarStatus>) {
            Logger.tree.debug("onStatusLoaded: $radarStatus")
            if (isFragmentActive()
                && viewCreated
                && mapView.isReady()
            ) updateRadarLabel(mapView.getWSIMap().activeRasterLayer)
        }

        override fun onStatusChanged(radarStatus: MutableCollection<RadarStatus>) {
            Logger.tree.debug("onStatusChanged: $radarStatus")
        }

        override fun onStatusError(statusMsg: StatusMsg) {
            Logger.tree.debug("onStatusError: $statusMsg")
        }

        override fun onSetMarker(
            marker: WSIMarkerView,
            radarStatus: RadarStatus,
            placeholder0: Boolean,
            placeholder1: Boolean,
        ): Boolean {
            // Returning false for offline stations leaves their marker to the radar manager.
            if (!radarStatus.isOnline) return false

            Logger.tree.debug("onSetMarker: ${radarStatus.isOnline} $placeholder1")
            val mapStyle = preferenceStorage.mapType
            if (!mapStyle.isNullOrEmpty()) {
                mapStyle == WSIMapType.LIGHT.title
            }
            val site = radarStatus.site
            var rId = 0
            // The station site is matched to a gallery radar by id, ignoring case. The "mobile"
            // type gets the storm ranger pin, and any other type gets the fixed radar icon.
            weatherViewModel.getGalleryItems()?.let { radars ->
                radars.find { it.id.equals(site, true) }?.let { radar ->
                    rId = if ("mobile".equals(radar.type, true)) R.drawable.ic_storm_ranger_pin
                    else R.drawable.ic_fixedradar_app_icon
                }
            }

            // A station with no gallery match keeps its default icon but is still accepted.
            if (rId != 0) {
                val drawable = ContextCompat.getDrawable(requireContext(), rId)
                if (drawable != null) {
                    val iconBuilder = IconBuilder(drawable)
                    iconBuilder.setAnchor(Anchor.CENTER)
                    marker.setIcon(iconBuilder.build())
                }
            }

            return true
        }

        override fun onShowMarkers(smartRadarManager: SmartRadarManager, wsiMap: WSIMap): Boolean {
            // We always want to see radar station markers
            return true
        }

    }

    /**
     * Chooses a legend drawable from the layer name and the map style, and does nothing before the
     * map is ready or for layers listed in noLegendLayers.
     */
    fun updateLegend(layer: WSIMapRasterLayer?) {
        if (!mapView.isReady()) return
        // Only a stored value equal to "LIGHT", or an empty one, counts as the light style.
        var privacy = preferenceStorage.mapType ?: ""
        if (privacy.isEmpty()) privacy = "LIGHT"
        var legendName: String? = layer?.name
        val noLegendLayers =
            resources.getStringArray(R.array.noLegendLayers)
        if (noLegendLayers.contains(legendName)) return
        val rId: Int

        val isLightStyle = privacy == "LIGHT"

        // RadarOverSatellite has a fixed precipitation legend in light and dark versions.
        if (layer?.name == "RadarOverSatellite") {
            rId = resources.getIdentifier(
                when (isLightStyle) {
                    true -> "legendsprecipitation4_light"
                    else -> "legendsprecipitation4_dark"
                }, "drawable", requireContext().packageName
            )
        } else {
            val longDefaultLegendName = when (isLightStyle) {
                true -> "legendsroadindex_light"
                else -> "legendsroadindex_dark"
            }
            // A null layer gives a null name, so the road index legend is used. Otherwise the
            // style suffix is added: for example "precip" with a dark style becomes "precip_dark".
            legendName = layer?.getLegendName(
                mapView.getWSIMap().activeRasterLayerTimeDisplayMode,
                true
            )
            legendName =
                if (legendName.isNullOrEmpty()) longDefaultLegendName else "${legendName}${if (isLightStyle) "_light" else "_dark"}"
            // getIdentifier returns 0 when no drawable has that name.
            rId = resources.getIdentifier(
                legendName,
                "drawable",
                requireContext().packageName
            )
        }
        binding!!.radarLegend.setImageResource(rId)
    }

    /**
     * Hiding also clears the callouts. The layer adapter gets layerList when the controls are
     * shown and null when they are hidden.
     */
    fun setRadarControlsVisible(isVisible: Boolean) {
        if (!isVisible) {
            binding!!.geoCallOut.removeAllViews()
        }
        radarVisible = isVisible
        binding!!.infoButton.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding!!.radarLegend.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding!!.fullScreen.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (isVisible) {
            layerAdapter.selectedLayer = layerAdapter.preferenceStorage.getWeatherHomeName()
            layerAdapter.layers = layerList
            layerAdapter.notifyDataSetChanged()
        } else {
            layerAdapter.layers = null
            layerAdapter.notifyDataSetChanged()
        }
    }

    fun applyMapOffset(slideOffset: Float) {
        if (!viewCreated) return
        val offsetPercent = if (slideOffset < 0) 0f else slideOffset
        // Only the part from collapsed to expanded moves the map, by up to half the root height.
        // The division is integer division: a height of 2001 at offset 0.5 gives 1000 * 0.5 = 500
        // px upward.
        val offsetPixels = binding!!.root.height / 2 * offsetPercent
        mapView.translationY = -offsetPixels
        // offsetPercent is between 0 and 1, so the last argument is 0 below 0.5 and 1 from 0.5 up.
        mapView.getWSIMap()
            .mapSettings
            ?.i(
                Utils.dpToPx(10),
                0,
                0,
                abs(offsetPercent.roundToInt())
            )
    }

    /**
     * Only large layouts respond. The current-location flag is set, and the legend is refreshed
     * after the map view's next layout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!isLargeLayout()) return
        weatherViewModel.isCurrentLocation.postValue(true)
        mapView.post {
            updateLegend(mapView.getWSIMap().activeRasterLayer)
        }
    }

    private inner class MotionTransitionListener : TransitionAdapter() {
        override fun onTransitionCompleted(motionLayout: MotionLayout, nextState: Int) {
            // Progress 1 is the full-screen end: the icon is swapped, the nav is hidden and the
            // radar ad is shown and attached.
            if (motionLayout.progress == 1f) {
                binding!!.fullScreen.setImageResource(R.drawable.ic_collapse_full_screen)
                setBottomNavHidden(true)
                binding!!.radarAdContainer.let { adContainer ->
                    adContainer.visibility = View.VISIBLE
                    radarAdManager.attachAd(
                        binding!!.radarAdContainer,
                        weatherViewModel.getAdItem("RADAR AD")
                    )
                }
            }
            // Progress 0 is the start: the icon is restored, the ad container is removed from
            // layout and the nav returns.
            if (motionLayout.progress == 0f) {
                binding!!.fullScreen.setImageResource(R.drawable.ic_full_screen)
                binding!!.radarAdContainer.visibility = View.GONE
                setBottomNavHidden(false)
            }
        }
    }
}
