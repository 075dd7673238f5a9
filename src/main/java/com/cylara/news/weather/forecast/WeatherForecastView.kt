/*
 * Renders a weather forecast screen inside a custom view and reports the user's actions through
 * one ForecastListener. bind fills the current conditions, loads a targeted ad, feeds the hourly
 * chart and fills the daily list. setGallery, setVideo and setTabs each show or hide an optional
 * section. The Slideshow given to setGallery is kept in galleryItem and reused when a slide is
 * tapped, which opens GalleryActivity directly instead of going through the listener. Tab picks,
 * back presses, video taps and graph-type requests only reach the host once it has set listener.
 */
package com.cylara.news.weather.forecast

import app.analytics2.AnalyticsTracker
import app.analytics2.AnalyticsUtils
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.binding.WeatherBinding
import app.binding.setValue
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.material.tabs.TabLayout
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.core.ui.view.NbcAdView
import app.media.Location
import com.cylara.news.gallery.GalleryActivity
import com.cylara.news.weather.WeatherViewModel
import ui.weather.forecast.TenDayForecastAdapter
import com.cylara.news.weather.forecast.daily.TenDayForecastViewModel
import com.cylara.news.weather.forecast.gallery.MapsAndRadarGalleryAdapter
import com.cylara.news.weather.forecast.hourly.GraphTypeSelectorFragment
import com.cylara.news.weather.forecast.hourly.NbcChartView
import com.nbcuni.telemundostation.houston.R
import dagger.hilt.android.AndroidEntryPoint
import util.CloseUtils.formatTemperature
import javax.inject.Inject
import app.model2.Observation
import app.model2.Slideshow
import app.model2.Video
import app.model2.WeatherWidgetData
import app.prefs.SettingsStore
import app.video.model.VideoSummary
import util.isDarkMode
import app.weather2.BaseWeatherForecastView

/**
 * Hilt injects the two lateinit fields, and init already passes analyticsManager to both adapters,
 * so injection must be complete before this class's initializers run.
 */
@AndroidEntryPoint
class WeatherForecastView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : BaseWeatherForecastView(context, attrs, defStyleAttr), TabLayout.OnTabSelectedListener, MapsAndRadarGalleryAdapter.GalleryListener {

    @Inject
    lateinit var preferenceStorage: SettingsStore

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    /**
     * Inflated with attachToParent true, so the layout's children become children of this view; it
     * is declared above init because property initializers and init blocks run in source order.
     */
    val binding: WeatherBinding = WeatherBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * While this is null, every callback that goes through it is dropped without error.
     */
    var listener: ForecastListener? = null

    init {
        binding.tabLayout.addOnTabSelectedListener(this)
        binding.backButton.setOnClickListener { listener?.onBackClicked() }

        // With no item animator, submitList swaps changed rows without change animations.
        binding.hourlyList.itemAnimator = null
        binding.hourlyList.adapter = TenDayForecastAdapter(analyticsManager)
        // The layout's app:layoutManager can't be read here: the RecyclerView attribute ids of
        // androidx.recyclerview.R differ from the app's resource ids in this build.
        if (binding.hourlyList.layoutManager == null) binding.hourlyList.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        binding.mapsRadarRecyclerView.adapter = MapsAndRadarGalleryAdapter(analyticsManager, this)
    }

    /**
     * Serves two roles: the chart asks it to open the selector, and the host gets it back as the
     * dismiss listener, so a choice made in the selector returns here.
     */
    private val chartListener = object : NbcChartView.GraphTypeSelectorListener, GraphTypeSelectorFragment.GraphTypeDismissListener {
        override fun onGraphTypeSelected(graphType: NbcChartView.GraphType) {
            listener?.onShowGraphTypeSelector(graphType, this)
        }

        override fun onDismissed(type: NbcChartView.GraphType) {
            // Stores the enum's name under this preference, so any reader must map it back by the
            // same name.
            preferenceStorage.setCLVPreviousSaveLoginSource(type.name)
            binding.chartView.setGraphType(type)
            analyticsManager.trackAction(ActionModule.HOURLY_FORECAST, type.toString())
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Relies on setTabs tagging every tab with a Location; a tab with another tag would throw
        // ClassCastException here.
        listener?.onLocationSelected(tab.tag as Location)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}

    fun bind(viewModel: WeatherViewModel, data: WeatherWidgetData) {
        // bind throws NullPointerException if currentObservation, hourlyForecast or dailyForecast
        // is null, so callers must pass complete data.
        val observation = data.currentObservation!!

        val conditionsView = binding.conditionsView
        // The metric value is shown when isFahrenheit is true. A null temperature leaves
        // the text null.
        conditionsView.temperatureText.text = if (conditionsView.preferenceStorage.isFahrenheit) {
            observation.metricTemperature?.let { formatTemperature(it) }
        } else {
            observation.temperature?.let { formatTemperature(it) }
        }
        conditionsView.conditionIcon.setImageURI(viewModel.configUtils.getWeatherIconUrl(observation.iconCode))
        conditionsView.conditionText.text = observation.description
        conditionsView.feelsLikeView.setValue(
            if (conditionsView.preferenceStorage.isFahrenheit) {
                observation.metricFeelsLike?.let { formatTemperature(it) }
            } else {
                observation.feelsLike?.let { formatTemperature(it) }
            }
        )
        // A humidity of 65 shows as "65%"; a null humidity shows an empty value.
        conditionsView.humidityView.setValue(observation.humidity?.let { "$it%" } ?: "")

        val adView = conditionsView.adView
        adView.setAdSizes(conditionsView.adSizes)
        // The ad configuration is looked up by the fixed key "CUSTOM AD".
        val adConfig = viewModel.getAdItem("CUSTOM AD")
        val builder =
            AdManagerAdRequest.Builder().addCustomTargeting("daypart", if (adView.context.isDarkMode()) "night" else "day")

        // Ad targeting condition: first resource list whose entries appear in the description wins
        val description = observation.description ?: ""
        val resources = adView.context.resources
        fun matchesAny(arrayId: Int) =
            resources.getStringArray(arrayId).any { description.contains(it, ignoreCase = true) }
        // Order decides ties: a description that matches both the cloudy and rainy lists targets
        // "Cloudy". Thunderstorm is only checked if rainy did not match, and a description
        // matching no list also becomes "Clear".
        val condition = when {
            matchesAny(R.array.cloudy) -> "Cloudy"
            matchesAny(R.array.rainy) -> "Rain"
            matchesAny(R.array.snowy) -> "Snow"
            matchesAny(R.array.thunderstorm) -> "Rain"
            matchesAny(R.array.clear) -> "Clear"
            matchesAny(R.array.sunny) -> "Clear"
            else -> "Clear"
        }
        builder.addCustomTargeting("condition", condition)
        // The content URL joins the base_url string resource with NbcAdView.CONTENT_URL_PATH.
        builder.setContentUrl(adView.context.getString(R.string.base_url) + NbcAdView.CONTENT_URL_PATH)
        adView.loadAd(adConfig, builder)

        // The chart receives the current observation at index 0 followed by the hourly entries, so
        // 12 hourly entries give a list of 13.
        val observations = ArrayList<Observation>()
        observations.add(0, observation)
        observations.addAll(data.hourlyForecast!!)
        binding.chartView.run {
            bindForecast(viewModel, observations)
            // The same chartListener is registered again on every bind.
            setGraphTypeSelectorListener(chartListener)
        }

        // Each daily entry gets the same isFahrenheit flag that picks the unit in the
        // conditions view.
        val items = data.dailyForecast!!.map { dailyObservation ->
            TenDayForecastViewModel(context, viewModel, dailyObservation, preferenceStorage.isFahrenheit)
        }
        (binding.hourlyList.adapter as TenDayForecastAdapter).submitList(items)
    }

    var galleryItem: Slideshow? = null
    /**
     * A non-null gallery is stored and its slides are submitted; null only hides the title and
     * list and leaves galleryItem as it was.
     */
    fun setGallery(gallery: Slideshow?) {
        if (gallery != null) {
            galleryItem = gallery
            (binding.mapsRadarRecyclerView.adapter as MapsAndRadarGalleryAdapter).submitList(gallery.slides)
            binding.txtMapRadarTitle.visibility = View.VISIBLE
            binding.mapsRadarRecyclerView.visibility = View.VISIBLE
        } else {
            binding.txtMapRadarTitle.visibility = View.GONE
            binding.mapsRadarRecyclerView.visibility = View.GONE
            binding.mapsRadarRecyclerView.visibility = View.GONE
        }
    }

    /**
     * Analytics are tracked only when galleryItem is set, but the activity is started either way,
     * with the tapped position and galleryItem as extras.
     */
    override fun onGalleryItemClicked(position: Int) {
        galleryItem?.apply {
            val info =
                AnalyticsUtils.formatInfo(
                    "maps & radar", "gallery",
                    "default", "weather"
                )
            analyticsManager.trackContentView(ContentType.WEATHER, Template.WEATHER_LANDING, info, "weather", null, null)
        }
        val intent = Intent(context, GalleryActivity::class.java)
        intent.putExtra("args_title", context.getString(R.string.maps_and_radar))
        intent.putExtra("args_selected_position", position)
        intent.putExtra("args_gallery", galleryItem)
        intent.putExtra("args_section", "weather")
        context.startActivity(intent)
    }

    /**
     * The click listener captures this video, so a later setVideo call replaces both the card
     * model and the reported video.
     */
    fun setVideo(video: Video?) {
        if (video != null) {
            binding.weatherVideoCard.visibility = View.VISIBLE
            binding.model = VideoSummary(context, video)
            binding.weatherVideoCard.setOnClickListener { listener?.onVideoClicked(video) }
        } else {
            binding.weatherVideoCard.visibility = View.GONE
        }
    }

    /**
     * One tab a saved location, in list order, tagged with its Location; the selected location's
     * tab is selected without reporting it back as a new selection. The device location row
     * ("TwcLocation 1") is left out while it is off once location access has been asked for.
     */
    fun setTabs(locations: List<Location>, permissionRequested: Boolean) {
        // Detaching first keeps removeAllTabs and the selecting addTab calls from reaching
        // onTabSelected and reporting a location as newly picked.
        val tabs = binding.tabLayout
        tabs.removeOnTabSelectedListener(this)
        tabs.removeAllTabs()
        // With permissionRequested false, the "TwcLocation 1" row is always kept; with it true,
        // that row is dropped only when isEnabled is false.
        locations.filter { !(permissionRequested && it.placeId == "TwcLocation 1" && !it.isEnabled) }
            .forEach { location ->
                val label = if (location.placeId == "TwcLocation 1") context.getString(R.string.your_location)
                else location.getDisplayName()
                // The second argument selects the tab as it is added, so if several locations are
                // marked selected, the last one added stays selected.
                tabs.addTab(tabs.newTab().setText(label).setTag(location), location.isSelected)
            }
        tabs.addOnTabSelectedListener(this)
    }

    companion object {
        /** The class's Compose stability marker, under the name the Java side (WeatherForecastLongClickListener) reads. */
        const val STABILITY_VERSION = 0
    }

    /**
     * Implemented by the host; every call arrives through the nullable listener property.
     */
    interface ForecastListener {
        fun onShowGraphTypeSelector(graphType: NbcChartView.GraphType, dismissListener: GraphTypeSelectorFragment.GraphTypeDismissListener)
        fun onBackClicked()
        fun onLocationSelected(location: Location)
        fun onVideoClicked(video: Video)
    }
}
