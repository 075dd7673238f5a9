/*
 * Builds WeatherAlertsTabView directly on a themed context with given alert counts and a listener
 * that logs each callback into heard, then clicks its views and checks texts, visibility and that
 * log.
 */
package com.cylara.news.weather.forecast

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ImageButton
import com.facebook.drawee.backends.pipeline.Fresco
import com.nbcuni.telemundostation.houston.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The alerts tabs over the forecast: counts, selection and the close button that clears it. */
@RunWith(RobolectricTestRunner::class)
class WeatherAlertsTabViewTest {

    /**
     * The app theme lets the view's layout resolve theme attributes outside an activity.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    /**
     * Callback names, in the order the listener received them.
     */
    private val heard = ArrayList<String>()

    private fun tabs(weather: Int, school: Int): WeatherAlertsTabView {
        // The toolbar's brand image is a Fresco view (the app initializes Fresco at start)
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false)
        return WeatherAlertsTabView(context, null).apply {
        setShowBackButton(true)
        setWeatherAlertsCount(weather)
        setSchoolClosingAlertsCount(school)
        // The listener is set after the counts, so heard holds only what the clicks trigger.
        selectionListener = object : WeatherAlertsTabView.SelectionListener {
            override fun onNoSelection() { heard += "none" }
            override fun onWeatherAlertsSelected() { heard += "weather" }
            override fun onSchoolClosingAlertsSelected() { heard += "school" }
        }
        }
    }

    @Test
    fun countsShowOnTheirTabs() {
        val view = tabs(2, 1)
        assertEquals("2 Weather Alerts", view.binding.weatherAlerts.text.toString())
        assertEquals("1 School Closings", view.binding.schoolClosingAlerts.text.toString())
        assertEquals(View.VISIBLE, view.binding.verticalDivider.visibility)
        assertEquals(View.VISIBLE, view.binding.alertsBackground.visibility)
    }

    @Test
    fun selectingATabTellsTheListenerOnceAndTheCloseButtonClearsIt() {
        val view = tabs(2, 1)
        view.binding.schoolClosingAlerts.performClick()
        // The second click on the tab that is already selected adds nothing to heard.
        view.binding.schoolClosingAlerts.performClick()
        assertEquals(listOf("school"), heard)
        assertEquals(View.VISIBLE, view.binding.horizontalDivider.visibility)
        assertNotNull(view.binding.toolbar.navigationIcon)

        // The toolbar's close button (the navigation button showing the close icon)
        val toolbar = view.binding.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .first { it is ImageButton && it.drawable == toolbar.navigationIcon }
            .performClick()
        // Closing reports no selection, and the close icon is removed.
        assertEquals(listOf("school", "none"), heard)
        assertNull(view.binding.toolbar.navigationIcon)
    }

    @Test
    fun aTabWithoutAlertsIsHiddenAndCannotBeSelected() {
        // Zero weather alerts hide that tab and the divider between the tabs, while the school tab
        // with 3 stays.
        val view = tabs(0, 3)
        assertEquals(View.GONE, view.binding.weatherAlerts.visibility)
        assertEquals(View.GONE, view.binding.verticalDivider.visibility)
        // The hidden weather tab, clicked anyway, leaves nothing selected
        view.binding.weatherAlerts.performClick()
        // The click still reaches the hidden tab, but it reports none instead of weather.
        assertEquals(listOf("none"), heard)
    }
}
