/*
 * Sends a click to one of three targets, chosen by type. Type 0 toggles the expansion of an
 * UpNextAccordionView. Type 1 reports a location-bar weather click, then calls the forecast view's
 * back listener. Any other value closes MapLayerSettingsFragment's settings. The target is cast
 * only when the click happens, so type and target must match.
 */
package app.ui.listeners2

import android.view.View
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.WeatherClickType
import com.cylara.news.news.ui.atoms.UpNextAccordionView
import com.cylara.news.weather.forecast.WeatherForecastView
import com.cylara.news.weather.interactiveradar.settings.MapLayerSettingsFragment

/**
 * Click listener shared by several views; [type] selects which target handles the click.
 */
class SectionClickListener(private val target: Any, private val type: Int) : View.OnClickListener {

    companion object {
        const val TYPE_UP_NEXT = 0
        const val TYPE_WEATHER = 1
    }

    override fun onClick(v: View) {
        when (type) {
            TYPE_UP_NEXT -> (target as UpNextAccordionView).run {
                setExpanded(!expanded)
            }
            TYPE_WEATHER -> (target as WeatherForecastView).run {
                // The analytics event is recorded before the back callback, and it is recorded
                // even when listener is null.
                analyticsManager.trackAction(
                    ActionModule.WEATHER_CLICK,
                    WeatherClickType.LOCATION_BAR.toString()
                )
                listener?.onBackClicked()
            }
            else -> (target as MapLayerSettingsFragment).closeSettings()
        }
    }
}
