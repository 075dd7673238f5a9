package app.video.model

import androidx.lifecycle.Observer
import app.binding.WeatherRadarBinding
import com.cylara.news.weather.forecast.WeatherForecastFragment

/**
 * Watches a screen's refresh flag. origin picks the owner: 1 is the weather forecast sheet
 * (WeatherForecastFragment, fed WeatherViewModel.isRefreshing). While a refresh runs the new
 * forecast is stored but not drawn (WeatherDataObserver); when the flag goes back to false the
 * stored forecast is drawn once.
 */
class RefreshObserver(private val owner: Any, private val origin: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        when (origin) {
            1 -> with(owner as WeatherForecastFragment) {
                val data = forecastData
                if (!value && data != null && viewBinding != null) {
                    (binding as WeatherRadarBinding).forecastView.bind(weatherViewModel, data)
                }
            }
        }
    }
}
