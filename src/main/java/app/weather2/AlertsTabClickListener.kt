/*
 * Clicking the alerts tab clears its selection to -1, then refreshes the tab state with true.
 */
package app.weather2

import android.view.View
import com.cylara.news.weather.forecast.WeatherAlertsTabView

class AlertsTabClickListener(private val alertsTabView: WeatherAlertsTabView) : View.OnClickListener {
    override fun onClick(v: View) = with(alertsTabView) {
        selectedItem = -1
        updateTabState(true)
    }
}
