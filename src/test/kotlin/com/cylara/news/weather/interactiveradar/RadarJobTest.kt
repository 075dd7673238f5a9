package com.cylara.news.weather.interactiveradar

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.fragment2.RadarMapAdapter
import app.media.Location
import com.cylara.news.HomeFragment
import com.cylara.news.StartPath
import com.cylara.news.core.ui.view.IndicatorSeekBar
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.network.server.LocalContentServer
import com.cylara.news.weather.WeatherFragment
import com.cylara.news.weather.interactiveradar.settings.MapLayerSettingsFragment
import com.nbcuni.telemundostation.houston.R
import com.wsi.mapsdk.map.WSIMapType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Date
import java.util.concurrent.Executors

/**
 * The interactive radar as a later run reaches it from the app's start: the weather tab's map with
 * its layers (from the map SDK's layer configuration on the local server), the layer settings, the
 * timeline over the layer's product times, and the tiles the map fetches for the shown time.
 */
@RunWith(RobolectricTestRunner::class)
class RadarJobTest {
    private lateinit var server: LocalContentServer
    private lateinit var activity: FragmentActivity
    /** Requests the shared server had before this test's app started. */
    private var earlierRequests = 0

    private val mapData = File("stubs/data/localserver/apps/mobile/v11/weather/map")

    /** The radar product's times as its data lists them, oldest first. */
    private val radarTimes: List<Long> by lazy {
        val times = JSONObject(File(mapData, "products/radar.json").readText())
            .getJSONArray("dimensions").getJSONObject(0).getJSONArray("times")
        (0 until times.length()).map { times.getLong(it) }.sorted()
    }

    @Before
    fun start() {
        server = LocalContentServer.startShared()
        earlierRequests = server.requests.size
        StartPath.markOnboardingDone()
        StartPath.online()
        val db = NbcRoomDatabase.getOrCreateDatabase(RuntimeEnvironment.getApplication())
        val worker = Executors.newSingleThreadExecutor()
        worker.submit {
            db.openHelper.writableDatabase.execSQL("DELETE FROM Location")
            db.recentSearchDao().insertLocations(arrayListOf(
                Location("houston", 0, 29.76, -95.37, "Houston", "77002", "US", "TX",
                    false, false, false, true, true, true)))
        }.get()
        worker.shutdown()
        activity = StartPath.launch().get()
        assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) == R.id.homeFragment })
    }

    private fun all(fm: FragmentManager = activity.supportFragmentManager): List<Fragment> = StartPath.fragments(fm)

    private inline fun <reified T : Fragment> find(): T? = all().filterIsInstance<T>().firstOrNull()

    private fun allViews(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    private inline fun <reified T : View> views(root: View): List<T> = allViews(root).filterIsInstance<T>()

    /** The list row (a direct child of [list]) showing [text]. */
    private fun row(list: RecyclerView, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in StartPath.visibleTexts(it) }

    /** Opens the weather tab, centres the map on the selected location and shows the radar full screen. */
    private fun openRadar(): WeatherFragment {
        val home = find<HomeFragment>()!!
        assertTrue(StartPath.waitUntil { home.homeViewModel.tabBarItems != null })
        assertTrue(home.homeViewModel.selectTab(home.homeViewModel.tabIndexOf("app://tab/weather")))
        assertTrue(StartPath.waitUntil { find<WeatherFragment>()?.isMapReady == true && find<WeatherFragment>()!!.pendingCallback != null })
        val weather = find<WeatherFragment>()!!
        // The locate button centres the map on the selected location and attaches the timelines.
        weather.binding!!.mapControls.currentLocation.performClick()
        weather.binding!!.fullScreen.performClick()
        assertTrue("sheet ${weather.mainBottomSheet?.state}, layers ${weather.mapView.wsiMap.availableRasterLayers.map { it.name }}",
            StartPath.waitUntil { (weather.binding!!.layersRecyclerView.adapter?.itemCount ?: 0) > 0 })
        return weather
    }

    /** Opens the "More Layers" panel from the radar's layer list. */
    private fun openSettings(weather: WeatherFragment): MapLayerSettingsFragment {
        assertTrue(StartPath.waitUntil { row(weather.binding!!.layersRecyclerView, "More Layers") != null })
        row(weather.binding!!.layersRecyclerView, "More Layers")!!.performClick()
        assertTrue(StartPath.waitUntil { find<MapLayerSettingsFragment>()?.view?.let { v ->
            views<RecyclerView>(v).any { (it.adapter?.itemCount ?: 0) > 0 } } == true })
        return find<MapLayerSettingsFragment>()!!
    }

    /** The panel's first row whose item matches [item], scrolled into view as a user would: the list runs below the screen. */
    private fun settingsRow(settings: MapLayerSettingsFragment, item: (RadarMapAdapter.DataIndex) -> Boolean): View {
        val list = views<RecyclerView>(settings.requireView()).single()
        val position = (list.adapter as RadarMapAdapter).items!!.indexOfFirst(item)
        list.scrollToPosition(position)
        assertTrue(StartPath.waitUntil { list.findViewHolderForAdapterPosition(position) != null })
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun timelineSeekBar(weather: WeatherFragment): IndicatorSeekBar =
        views<IndicatorSeekBar>(weather.binding!!.radarTimeLine).first()

    /** The time label the timeline's seek bar draws over its thumb. */
    private fun IndicatorSeekBar.indicator(): String =
        IndicatorSeekBar::class.java.getDeclaredField("indicatorText").apply { isAccessible = true }.get(this) as String

    @Test
    fun theRadarScreenOpensFromTheWeatherTabWithItsLayers() {
        val weather = openRadar()
        assertTrue(server.requests.contains("/apps/mobile/v11/weather/map/layers"))
        val list = weather.binding!!.layersRecyclerView
        assertTrue(StartPath.waitUntil { StartPath.visibleTexts(list).containsAll(listOf("Live radar", "Radar", "Satellite", "More Layers")) })
        // Live radar (no layer chosen yet) shows the map's default raster layer
        val map = weather.mapView.wsiMap
        assertEquals(listOf("Radar", "Satellite"), map.availableRasterLayers.map { it.name })
        assertEquals("Radar", map.activeRasterLayer?.name)
    }

    @Test
    fun togglingALayerInLayerSettingsAddsOrRemovesIt() {
        val weather = openRadar()
        val map = weather.mapView.wsiMap
        val counties = map.allGeoOverlays.single { it.name == "Counties" }

        // Turning the overlay on adds it to the map once the settings close
        var settings = openSettings(weather)
        settingsRow(settings) { it.data == "Counties" }.performClick()
        assertTrue((settingsRow(settings) { it.data == "Counties" } as CompoundButton).isChecked)
        views<View>(settings.requireView()).first { it.id == R.id.close }.performClick()
        assertTrue(StartPath.waitUntil { counties.isTurnedOn(weather.mapView) })
        assertTrue(map.allGeoOverlays.filter { it.isTurnedOn(weather.mapView) }.map { it.name } == listOf("Counties"))

        // ... turning it off removes it again
        settings = openSettings(weather)
        assertTrue((settingsRow(settings) { it.data == "Counties" } as CompoundButton).isChecked)
        settingsRow(settings) { it.data == "Counties" }.performClick()
        views<View>(settings.requireView()).first { it.id == R.id.close }.performClick()
        assertTrue(StartPath.waitUntil { !counties.isTurnedOn(weather.mapView) })

        // Picking another raster layer replaces the shown one
        settings = openSettings(weather)
        settingsRow(settings) { it.data == "Satellite" }.performClick()
        assertTrue(StartPath.waitUntil { map.activeRasterLayer?.name == "Satellite" })
    }

    @Test
    fun aMapStylePickedInMoreLayersBecomesTheMapsTypeAndLegend() {
        val weather = openRadar()
        val map = weather.mapView.wsiMap
        val legend = weather.binding!!.radarLegend
        assertEquals(R.drawable.legendsradar_light, shadowOf(legend.drawable).createdFromResId)
        var settings = openSettings(weather)
        // The "Map view" row marks the light style until another is picked
        var styles = settingsRow(settings) { it.type == 1 }
        assertTrue(styles.findViewById<View>(R.id.map_type_standard).isSelected)
        styles.findViewById<View>(R.id.map_type_dark).performClick()
        views<View>(settings.requireView()).first { it.id == R.id.close }.performClick()
        assertTrue(StartPath.waitUntil { map.mapType == WSIMapType.DARK })
        // The legend the info button shows takes the dark style's image
        assertEquals(R.drawable.legendsroadindex_dark, shadowOf(legend.drawable).createdFromResId)
        // Opened again, the panel marks the picked style
        settings = openSettings(weather)
        styles = settingsRow(settings) { it.type == 1 }
        assertTrue(styles.findViewById<View>(R.id.map_type_dark).isSelected)
        assertTrue(!styles.findViewById<View>(R.id.map_type_standard).isSelected)
    }

    @Test
    fun theTimelineStepsThroughTheLayersProductTimesAndShowsTheSelectedTime() {
        val weather = openRadar()
        val seekBar = timelineSeekBar(weather)
        // The loop: the radar times of the layer's past window (validBackward) up to now, now last
        val backward = radarLayer().getLong("validBackward")
        val loop = radarTimes.filter { it >= radarTimes.last() - backward }
        val nowIndex = loop.size - 1
        assertTrue(StartPath.waitUntil { seekBar.max == nowIndex && seekBar.progress == nowIndex && seekBar.indicator() == "Now" })

        val play = views<View>(weather.binding!!.radarTimeLine).first { it.id == R.id.playIcon }
        play.performClick()
        val seen = ArrayList<Pair<Int, String>>()
        assertTrue(StartPath.waitUntil(40_000) {
            val shown = seekBar.progress to seekBar.indicator()
            if (seen.lastOrNull() != shown) seen += shown
            seen.size > 1 && shown.second == "Now"
        })
        // Each frame shows its product time; the loop stops at now
        val expected = loop.dropLast(1).mapIndexed { i, t -> i to RadarTimeLineView.timeFormat.format(Date(t)) } + (nowIndex to "Now")
        assertEquals(expected, seen.dropWhile { it.first == nowIndex })
    }

    private fun radarLayer(): JSONObject =
        JSONObject(File(mapData, "layers.json").readText()).getJSONArray("rasterLayers").getJSONObject(0)

    /** The web-mercator tile holding Houston at [zoom]. */
    private fun houstonTile(zoom: Int): Pair<Int, Int> {
        val n = 1 shl zoom
        val lat = Math.toRadians(29.76)
        val x = Math.floor((-95.37 + 180.0) / 360.0 * n).toInt()
        val y = Math.floor((1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * n).toInt()
        return x to y
    }

    @Test
    fun tileRequestsAreBuiltFromTheTemplateAndTimesAndFetchedFromTheServer() {
        val weather = openRadar()
        val now = radarTimes.last()
        val layer = radarLayer()
        fun tileQueries() = server.requests.drop(earlierRequests).filter { it.startsWith("/apps/mobile/v11/weather/map/tile?") }
            .map { it.substringAfter('?').split('&').associate { p -> p.substringBefore('=') to p.substringAfter('=') } }
        // The shown (now) frame's tile over Houston at the camera's zoom, within the product's levels
        fun lod() = weather.mapView.wsiMap.cameraPosition?.zoom?.toInt()?.coerceIn(layer.getInt("minLod"), layer.getInt("maxLod"))
        assertTrue(StartPath.waitUntil {
            val z = lod() ?: return@waitUntil false
            val (x, y) = houstonTile(z)
            tileQueries().any { it["t"] == "$now" && it["lod"] == "$z" && it["x"] == "$x" && it["y"] == "$y" }
        })
        tileQueries().forEach {
            assertEquals("radar", it["products"])
            assertTrue(it.toString(), it["lod"]!!.toInt() in layer.getInt("minLod")..layer.getInt("maxLod"))
            assertEquals("local-weather-sdk-key", it["apiKey"])
            assertTrue(it.toString(), it["t"]!!.toLong() in radarTimes)
        }
        // The tiles the map shows hold what the server sent
        val tileData = File(mapData, "tile.json").readText()
        assertTrue(StartPath.waitUntil { weather.mapView.wsiMap.shownTiles.let { t -> t.isNotEmpty() && t.all { it.data == tileData } } })
    }
}
