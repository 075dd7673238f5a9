package com.cylara.news.weather

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article.AdItem
import app.auth.Result
import app.config.Radars
import app.model2.NewsFeed
import app.model2.WeatherWidgetData
import com.mapbox.mapboxsdk.geometry.LatLng
import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.repository.WeatherRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The weather tab's shared state (activity scoped: the radar map, the forecast sheet and its views
 * read the same instance). The forecast for a position is loaded through [WeatherRepository], which
 * posts Success or Error into [forecast].
 */
class WeatherViewModel(
    private val repository: WeatherRepository,
    val configUtils: ConfigUtils
) : ViewModel() {

    /** The forecast of the last requested position (Loading while a request runs). */
    val forecast = MutableLiveData<Result<WeatherWidgetData>>()

    /** True while a forecast that replaces one already shown is loading. */
    val isRefreshing = MutableLiveData<Boolean>()

    /** The alert page in the forecast sheet is loading. */
    val isLoading = MutableLiveData<Boolean>()

    /** The forecast sheet went back to its initial (no alert page) state. */
    val loadingState = MutableLiveData<Boolean>()

    /** The forecast sheet is open over the radar map. */
    val forecastVisible = MutableLiveData<Boolean>()

    /** The shown position is the device's own location. */
    val isCurrentLocation = MutableLiveData<Boolean>()

    /** The weather gallery feed's meta (ad path, sponsor, context), as the forecast screen's feed observer sets it. */
    var location: app.model2.Meta? = null

    /**
     * The forecast screen's ad of [type]: "BANNER AD" is a banner (320x50, 728x90 on tablets), any
     * other type a box (300x250), on [location]'s ad path with its sponsor and context, the way the
     * feed mapper builds a feed's ads from its meta.
     */
    fun createAdConfig(type: String): app.article.AdItem {
        val meta = location
        val banner = type == "BANNER AD"
        return app.article.AdItem(
            meta?.path ?: "",
            if (banner) 320 else 300, if (banner) 50 else 250,
            if (banner) 728 else 300, if (banner) 90 else 250,
            meta?.sponsor?.getSponsorAdId() ?: "", meta?.context ?: ""
        ).apply { meta?.path?.let { path = it } }
    }

    /**
     * Set when the radar layers on offer change; the radar screen rebuilds its layer list on each
     * value (the value itself is not read).
     */
    val radarLayers = MutableLiveData<Any?>()

    /**
     * Loads the forecast at [latLong] ("lat,lng"). A forecast already shown stays on screen while
     * the new one loads: [isRefreshing] is true until the result is posted.
     */
    fun getWeatherForecast(latLong: String) {
        val hasForecast = forecast.value is Result.Success
        isRefreshing.value = hasForecast
        if (!hasForecast) forecast.value = Result.Loading
        viewModelScope.launch(Dispatchers.IO) {
            repository.getWeatherForecast(forecast, latLong)
            isRefreshing.postValue(false)
        }
    }

    /** The forecast at a position given as latitude and longitude. */
    fun getWeatherForecast(latitude: Double, longitude: Double) =
        getWeatherForecast("$latitude,$longitude")

    /** The forecast at a map position. */
    fun getWeatherForecast(latLng: LatLng) = getWeatherForecast(latLng.latitude, latLng.longitude)

    /** The radar sites the config lists for the interactive radar, or null before the config loads. */
    fun getGalleryItems(): ArrayList<Radars>? =
        if (configUtils.isLoaded()) configUtils.config.configurations?.weather?.interactiveRadar?.radars else null

    /** The forecast sheet's content feed (its forecast video and maps & radar gallery); Loading while it loads. */
    val gallery = MutableLiveData<Result<NewsFeed>>()

    /** Loads the forecast sheet's content feed into [gallery]. */
    fun loadWeatherGallery() {
        gallery.value = Result.Loading
        viewModelScope.launch(Dispatchers.IO) {
            gallery.postValue(repository.apiClient.nbcApiService.getTopVideo(WEATHER_CONTENT_PATH))
        }
    }

    /**
     * The ad slot [name] of the weather screens ("RADAR AD", "CUSTOM AD", "BANNER AD", "BOX AD"):
     * the configured display path with the weather section, at the slot's size; null before the
     * config loads.
     */
    fun getAdItem(name: String): AdItem? {
        if (!configUtils.isLoaded()) return null
        val path = (configUtils.config.configurations?.advertising?.baseDisplayPath ?: "") + "/weather"
        val item = when (name) {
            "BOX AD", "CUSTOM AD" -> AdItem(path, 300, 250, 300, 250)
            "BANNER AD" -> AdItem(path, 320, 50, 728, 90)
            else -> AdItem(path, 320, 50, 320, 50)
        }
        item.path = path
        return item
    }

    companion object {
        /** The forecast sheet's content feed under the API base URL. */
        const val WEATHER_CONTENT_PATH = "apps/mobile/v11/weather/content"
    }
}
