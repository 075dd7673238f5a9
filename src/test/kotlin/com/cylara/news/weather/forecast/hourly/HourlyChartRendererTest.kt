/*
 * Starts the app against the shared local server with one saved location, waits for the home
 * screen, then opens the weather tab. Once the tab is open, it searches the forecast fragment's
 * views for the combined chart, waiting until the chart has line data and a highlight. One test
 * draws that chart onto a recording canvas and checks the texts and circles the line renderer
 * produced. The other calls the renderer's interpolation directly. JUnit runs start() before each
 * test, so every test repeats the whole launch.
 */
package com.cylara.news.weather.forecast.hourly

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.media.Location
import app.util2.Utils
import chart.CombinedChartRenderer
import com.cylara.news.HomeFragment
import com.cylara.news.StartPath
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.network.server.LocalContentServer
import com.cylara.news.weather.forecast.WeatherForecastFragment
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.LineDataSet
import com.nbcuni.telemundostation.houston.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors
import kotlin.math.roundToInt

/**
 * The weather tab's hourly chart, reached from the app's start, draws its lines through
 * LineChartCustomRenderer: value labels, the selected hour's label in the selected color, and the
 * breathing dot.
 */
@RunWith(RobolectricTestRunner::class)
class HourlyChartRendererTest {
    /**
     * Set in start() and read by find() for its fragment manager; reading it before start() runs
     * throws.
     */
    private lateinit var activity: FragmentActivity

    /** A canvas that notes the texts and circles drawn on it. */
    private class RecordingCanvas(bitmap: Bitmap) : Canvas(bitmap) {
        /**
         * Each drawText call in order, with the paint's color as an Int taken at call time, so
         * later changes to the same Paint don't alter what was kept.
         */
        val texts = mutableListOf<Pair<String, Int>>()
        /**
         * Only the radius and color are kept, so the dot check can match circles by size and color
         * but not by position.
         */
        val circles = mutableListOf<Pair<Float, Int>>()
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            texts += text to paint.color
            super.drawText(text, x, y, paint)
        }
        /**
         * The call is still passed to Canvas, so drawing goes on as it would without the
         * recording.
         */
        override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) {
            circles += radius to paint.color
            super.drawCircle(cx, cy, radius, paint)
        }
    }

    /**
     * The database work runs on a worker thread because Room rejects main-thread queries by
     * default. get() blocks until the delete and insert finish and rethrows any failure from them.
     * finally shuts the worker down even when that failure ends start().
     */
    @Before
    fun start() {
        LocalContentServer.startShared()
        StartPath.markOnboardingDone()
        val db = NbcRoomDatabase.getOrCreateDatabase(RuntimeEnvironment.getApplication())
        val worker = Executors.newSingleThreadExecutor()
        try {
            worker.submit {
                // The table is emptied first so Houston is the only location, whatever earlier
                // runs stored.
                db.openHelper.writableDatabase.execSQL("DELETE FROM Location")
                db.recentSearchDao().insertLocations(arrayListOf(
                    Location("houston", 0, 29.76, -95.37, "Houston", "77002", "US", "TX",
                        false, false, false, true, true, true)))
            }.get()
        } finally { worker.shutdown() }
        // get() blocks until the launch hands back the activity; the home destination is then
        // awaited separately.
        activity = StartPath.launch().get()
        assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) == R.id.homeFragment })
    }

    /**
     * Depth-first and root first; a view that is not a ViewGroup yields only itself. For example,
     * root with children A (holding C) and B gives [root, A, C, B].
     */
    private fun tree(root: View): List<View> = listOf(root) +
        ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { tree(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Returns the first matching fragment, or null if none matches; filterIsInstance also accepts
     * subclasses of type.
     */
    private fun <T : Fragment> find(type: Class<T>): T? =
        StartPath.fragments(activity.supportFragmentManager).filterIsInstance(type).firstOrNull()

    /** Opens the weather tab and returns its hourly chart once it holds line data. */
    private fun hourlyChart(): CombinedChart {
        val home = find(HomeFragment::class.java)!!
        assertTrue(StartPath.waitUntil { home.homeViewModel.tabBarItems != null })
        assertTrue(home.homeViewModel.selectTab(home.homeViewModel.tabIndexOf("app://tab/weather")))
        // The chart is looked up again on each call because the forecast fragment or its view may
        // not exist yet, in which case this returns null.
        fun chart() = find(WeatherForecastFragment::class.java)?.view?.let { tree(it) }
            ?.filterIsInstance<CombinedChart>()?.firstOrNull()
        // Both data and a non-empty highlight are awaited, because the draw test expects the first
        // hour to be selected.
        assertTrue(StartPath.waitUntil { (chart()?.lineData?.dataSetCount ?: 0) > 0 && chart()!!.highlighted?.isNotEmpty() == true })
        return chart()!!
    }

    @Test
    fun theHourlyChartDrawsItsLinesWithTheCustomRenderer() {
        val chart = hourlyChart()
        val lineRenderers = (chart.renderer as CombinedChartRenderer).getSubRenderers()
            .filterIsInstance<LineChartCustomRenderer>()
        assertEquals(1, lineRenderers.size)

        // Each side is at least 400 by 300, so drawing has room even when the chart has no
        // laid-out size. For example, width 0 and height 250 give a 400 by 300 bitmap.
        val canvas = RecordingCanvas(Bitmap.createBitmap(maxOf(chart.width, 400), maxOf(chart.height, 300), Bitmap.Config.ARGB_8888))
        chart.draw(canvas)

        // Each line's first hours are labelled with their values (the formatter's "22°" form)
        val sets = chart.lineData.dataSets.map { it as LineDataSet }
        // Only sets that draw values are checked; each one's first entry, formatted by its own
        // formatter, must appear among the recorded texts.
        for (set in sets.filter { it.isDrawValuesEnabled }) {
            val first = set.getEntryForIndex(0)
            val label = set.valueFormatter.getFormattedValue(first.y)
            assertTrue("$label in ${canvas.texts}", canvas.texts.any { it.first == label })
        }
        // The selected hour (the first) is labelled in a selected color, the others in the set's
        // value color
        val context = chart.context
        // Either line may draw the selected label, so a text in either selected color counts.
        val selectedColors = setOf(context.getColor(R.color.temp_selected), context.getColor(R.color.feels_like_selected))
        assertTrue(canvas.texts.toString(), canvas.texts.any { it.second in selectedColors })
        assertTrue(canvas.texts.toString(), canvas.texts.any { it.second !in selectedColors })
        // The breathing dot: a circle of 5dp in a selected color, one per line
        val dotRadius = Utils.dpToPx(5).toFloat()
        val dots = canvas.circles.filter { it.first == dotRadius && it.second in selectedColors }
        // At least one dot is expected per set; other circles that happen to match size and color
        // only raise the count.
        assertTrue(canvas.circles.toString(), dots.size >= sets.size)
    }

    @Test
    fun interpolatePointBlendsTwoEntriesAndReusesOnePoint() {
        val chart = hourlyChart()
        val renderer = (chart.renderer as CombinedChartRenderer).getSubRenderers()
            .filterIsInstance<LineChartCustomRenderer>().single()
        val start = com.github.mikephil.charting.data.Entry(2f, 10f)
        val end = com.github.mikephil.charting.data.Entry(3f, 20f)
        // The fraction blends linearly: x = 2 + 0.8 × (3 − 2) = 2.8 and y = 10 + 0.8 × (20 − 10) =
        // 18.
        val p = renderer.interpolatePoint(0.8f, start, end)
        assertEquals(2.8f, p.x, 1e-4f)
        assertEquals(18f, p.y, 1e-4f)
        // The same point object comes back each call, holding the latest result
        val q = renderer.interpolatePoint(0f, start, end)
        // Because p now holds the second result (2, 10), a caller that keeps a point across calls
        // has to copy it first.
        assertTrue(p === q)
        assertEquals(2f, p.x, 1e-4f)
        assertEquals(10f, p.y, 1e-4f)
    }
}
