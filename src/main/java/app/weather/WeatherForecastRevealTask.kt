/*
 * Runnable that, once the fragment's view is created, calls the main sheet callback's onSlide for
 * weatherForecast with offset 0.
 */
package app.weather

import com.cylara.news.weather.WeatherFragment
import app.binding.RadarFragmentBinding

class WeatherForecastRevealTask(private val fragment: WeatherFragment) : Runnable {
    override fun run() {
        if (fragment.viewCreated) {
            fragment.mainSheetCallback.onSlide((fragment.binding as RadarFragmentBinding).weatherForecast, 0f)
        }
    }
}
