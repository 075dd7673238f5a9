/*
 * Opens layer settings by replacing fragmentContainer in the WeatherFragment's child manager with
 * a new MapLayerSettingsFragment, tagged by class name, and then shows the map container.
 */
package app.weather

import androidx.core.view.isVisible
import androidx.fragment.app.commit
import com.cylara.news.weather.WeatherFragment
import com.cylara.news.weather.interactiveradar.settings.MapLayerSettingsFragment
import com.nbcuni.telemundostation.houston.R
import app.binding.RadarFragmentBinding
import app.fragment2.LayerListAdapter

class MapLayerSettingsCallback(private val fragment: WeatherFragment) : LayerListAdapter.LayerListener {
    override fun showMapLayerSettings() {
        fragment.childFragmentManager.commit(allowStateLoss = true) {
            val mapLayerSettingsFragment = MapLayerSettingsFragment()
            replace(
                R.id.fragmentContainer,
                mapLayerSettingsFragment,
                MapLayerSettingsFragment::class.java.name
            )

            // The callback is handed over only after the transaction has been executed.
            runOnCommit {
                mapLayerSettingsFragment.setCallback(fragment)
            }
        }

        (fragment.binding as RadarFragmentBinding).mapFragmentContainer.isVisible = true
    }
}
