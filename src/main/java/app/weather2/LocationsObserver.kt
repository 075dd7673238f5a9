/*
 * Keeps the forecast screen in step with the location list. The first location flagged selected
 * becomes currentLocation, or null if none is, and the forecast view rebuilds its tabs from the
 * list and from whether permission was already requested.
 */
package app.weather2

import androidx.lifecycle.Observer
import app.binding.WeatherRadarBinding
import app.media.Location as Location2
import com.cylara.news.weather.LocationViewModel
import com.cylara.news.weather.forecast.WeatherForecastFragment

class LocationsObserver(private val forecastFragment: WeatherForecastFragment) :
    Observer<List<Location2>> {
    override fun onChanged(it: List<Location2>) = forecastFragment.run {
        val permissionRequested =
            (locationViewModel as LocationViewModel).permissionRequested
        currentLocation = it?.find { location -> location.isSelected }
        (binding as WeatherRadarBinding).forecastView.setTabs(
            it ?: listOf(),
            permissionRequested
        )
    }
}
