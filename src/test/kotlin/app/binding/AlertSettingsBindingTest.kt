/*
 * Inflates layout_weather_alert_settings, binds AlertSettingsBindingImpl to a
 * LocationScreenViewModel for a Location, and checks which switches start on and when the notice
 * and save button show. It also checks that flipping switches writes back to the Location and
 * reaches the listener. Toggles subclasses g0_2 so the view model's listener calls are recorded as
 * placeId:alertType strings. Its base constructor gets a throwaway Fragment and Location that the
 * tests never read.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.media3.exoplayer.analytics.g0_2
import app.consent2.DefaultLocationHelper
import app.media.Location
import com.cylara.news.weather.settings.LocationScreenViewModel
import com.nbcuni.telemundostation.houston.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A location's alert switches (layout_weather_alert_settings) as the mapper builds them: AlertSettingsBindingImpl. */
@RunWith(RobolectricTestRunner::class)
class AlertSettingsBindingTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    private class Toggles : g0_2(androidx.fragment.app.Fragment(), Location("p0", 3, 0.0, 0.0, "", "", "US", "", false, false, false, false, true, true)) {
        val calls = mutableListOf<String>()
        override fun a(location: Location, alertType: String) { calls += "${location.placeId}:$alertType" }
    }

    /**
     * Only the country and the nws, lightning and precipitation flags vary; every other value is
     * fixed.
     */
    private fun location(countryCode: String, lightning: Boolean = false, precipitation: Boolean = false, nws: Boolean = false) =
        Location("p1", 3, 29.7, -95.4, "Houston", "77001", countryCode, "TX", nws, lightning, precipitation, false, true, true)

    private fun bind(location: Location, listener: Toggles? = null): AlertSettingsBindingImpl {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_weather_alert_settings, null, false)
        val binding = AlertSettingsBindingImpl(null, arrayOf(root))
        // The listener is null unless a test passes Toggles; DefaultLocationHelper is always used.
        binding.setSettings(LocationScreenViewModel(context, location, DefaultLocationHelper(), listener))
        binding.executePendingBindings()
        return binding
    }

    @Test
    fun supportedLocationShowsItsAlertSwitches() {
        val binding = bind(location("US", lightning = true, nws = true))

        // alertsSwitch follows lightning and notificationsSwitch follows precipitation, as the
        // toggle test confirms; celsiusSwitch is on though no varied flag sets it.
        assertTrue(binding.alertsSwitch.isChecked)
        assertFalse(binding.notificationsSwitch.isChecked)
        assertTrue(binding.celsiusSwitch.isChecked)
        // supported and not the saved current location: no notice, no permission button
        assertEquals(View.GONE, binding.titleView.visibility)
        assertEquals(View.GONE, binding.saveButton.visibility)
    }

    @Test
    fun locationOutsideTheAlertCountriesShowsTheNotice() {
        // Only the country differs from the supported case, and that alone brings up the notice.
        val binding = bind(location("FR"))

        assertEquals(View.VISIBLE, binding.titleView.visibility)
        assertEquals(context.getString(R.string.alerts_not_allowed_for_location), binding.titleView.text.toString())
    }

    @Test
    fun flippingASwitchUpdatesTheLocationAndTellsTheListener() {
        val place = location("US", lightning = true)
        val toggles = Toggles()
        val binding = bind(place, toggles)

        // Setting isChecked alone fires the two-way binding, with no executePendingBindings
        // needed.
        binding.alertsSwitch.isChecked = false
        binding.notificationsSwitch.isChecked = true

        // Both flags flipped from their starting values, and each change was reported once, in
        // order.
        assertFalse(place.isLightningAlertOn)
        assertTrue(place.isPrecipitationAlertOn)
        assertEquals(listOf("p1:Lightning", "p1:Precipitation"), toggles.calls)
    }
}
