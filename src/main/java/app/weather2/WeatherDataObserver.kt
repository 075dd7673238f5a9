/*
 * Serves two screens from one observer, chosen by origin. Origin 0 treats the owner as the
 * forecast fragment and the value as a Result of widget data; any other origin treats the owner as
 * the location settings fragment and the value as a list of locations. The casts are unchecked, so
 * origin must match both the owner and the LiveData being observed.
 */
package app.weather2

import androidx.lifecycle.Observer
import androidx.media3.exoplayer.analytics.g0_2
import app.auth.Result
import app.binding.WeatherRadarBinding
import logging.Logger2
import app.media.Location as Location2
import app.model2.WeatherWidgetData
import app.ui.BaseViewBindingFragment
import com.cylara.news.weather.forecast.WeatherForecastFragment
import com.cylara.news.weather.settings.LocationScreenViewModel
import com.cylara.news.weather.settings.LocationSettingsFragment
import util.scheduleOngoingNotificationJob

class WeatherDataObserver(private val owner: BaseViewBindingFragment<*>, private val origin: Int) :
    Observer<Any> {
    override fun onChanged(it: Any) {
        when (origin) {
            0 -> {
                with(owner as WeatherForecastFragment) {
                    when (val weatherData = it as Result<WeatherWidgetData>) {
                        is Result.Success -> {
                            linkSource = weatherData.data.links
                            // A missing alert summary shows a count of 0 on its tab.
                            weatherData.data.alertsCount.let {
                                (binding as WeatherRadarBinding).alertsTab.setWeatherAlertsCount(it?.generalWeatherAlertsSummary?.count ?: 0)
                                (binding as WeatherRadarBinding).alertsTab.setSchoolClosingAlertsCount(it?.schoolAlertSummary?.count ?: 0)
                            }
                            with(weatherData.data) {
                                forecastData = this
                                // forecastData is always updated, but the view is bound only when
                                // isRefreshing is not true, so a null value still binds.
                                if (weatherViewModel.isRefreshing.value != true) {
                                    (binding as WeatherRadarBinding).forecastView.bind(weatherViewModel, this)
                                }
                            }
                        }
                        is Result.Error -> Logger2.log(weatherData.exception.toString())
                        else -> {}
                    }
                }
            }
            else -> {
                with(owner as LocationSettingsFragment) {
                    val locations = it as List<Location2>?
                    val locationScreens = ArrayList<LocationScreenViewModel>()
                    // Schedules the notification job once per granted permission. Clearing the
                    // flag keeps later list updates from scheduling it again.
                    if (locationPermissionGranted) {
                        scheduleOngoingNotificationJob(
                            requireContext(),
                            preferenceStorage
                        )
                        locationPermissionGranted = false
                    }
                    // Builds a fresh screen model for each location, copies its selected flag and
                    // calls notifyChange. A null list leaves the adapter with an empty list.
                    locations?.forEach {
                        val locationScreenViewModel =
                            LocationScreenViewModel(
                                requireContext(),
                                it,
                                locationRepository,
                                g0_2(
                                    this,
                                    it
                                )
                            )
                        locationScreenViewModel.isSelected = it.isSelected
                        locationScreenViewModel.notifyChange()
                        locationScreens.add(locationScreenViewModel)
                    }
                    locationsAdapter?.apply {
                        // Assigns the same list instance to items and submits it, so both refer to
                        // one list.
                        this.items = locationScreens
                        submitList(locationScreens)
                    }
                }
            }
        }
    }
}
