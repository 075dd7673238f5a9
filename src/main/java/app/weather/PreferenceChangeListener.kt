/*
 * Routes preference changes to the WeatherFragment: MAP_TYPE updates the map and its legend,
 * SELECTED_LAYER reloads layers, SELECTED_OVERLAYS restores geo overlays, and other keys are
 * ignored.
 */
package app.weather

import android.content.SharedPreferences
import com.cylara.news.weather.WeatherFragment
import com.nbcuni.telemundostation.houston.R

class PreferenceChangeListener(private val fragment: WeatherFragment) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) = when (key) {
        "MAP_TYPE" -> {
            fragment.updateMapType()

            // For live radar, the legend uses the default layer name; otherwise the map type
            // string is the layer name.
            val layerName = if (fragment.preferenceStorage.mapType == fragment.getString(R.string.live_radar)) {
                fragment.getString(R.string.default_layer)
            } else {
                fragment.preferenceStorage.mapType
            }

            // No matching raster layer means null reaches updateLegend.
            val layer = fragment.mapView.wsiMap.availableRasterLayers.firstOrNull { it.name == layerName }
            fragment.updateLegend(layer)
        }
        "SELECTED_LAYER" -> fragment.updateLayers()
        "SELECTED_OVERLAYS" -> fragment.restoreGeoOverlays()
        else -> Unit
    }
}
