/*
 * Draws a horizontally scrolling hourly forecast chart that pairs a temperature line with
 * precipitation, feels-like, humidity or wind data, and keeps a summary view model in step with
 * the selected hour. bindForecast stores the observations and calls applyGraphType, which restyles
 * the two legends, rebuilds the combined line and bar data, sets the x-axis range, starts
 * background icon loading for temperature lines and highlights the first hour.
 * ChartGestureListener's b callback turns the lowest visible x into an hour index and passes it to
 * highlightAt. highlightAt marks every entry at that x, reports a swipe direction and swaps the
 * summary's forecast. Whenever the current type is read, a graph type stored in preferences
 * overrides one set directly.
 */
package com.cylara.news.weather.forecast.hourly

import app.analytics2.AnalyticsTracker
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.core.content.res.ResourcesCompat
import chart.BaseChartView
import chart.CombinedChartRenderer
import chart.FeelsLikeValueFormatter
import chart.HourlyAxisFormatter
import chart.HumidityValueFormatter
import chart.PrecipValueFormatter
import chart.WindValueFormatter
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.utils.MPPointF
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.SwipeDirection
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.weather.WeatherViewModel
import com.nbcuni.telemundostation.houston.R
import app.binding.HourlyForecastBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import app.model2.Observation
import app.prefs.SettingsStore
import timber.log.Timber
import util.dpToPx
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject

class NbcChartView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet
) : BaseChartView(context, attr, 0) {

    /**
     * Each type carries a short code that toString returns, but currentGraphType restores a stored
     * type with valueOf, which matches the constant name such as TEMP_PRECIP rather than the short
     * code.
     */
    enum class GraphType(private val value: String) {
        TEMP_PRECIP("T_P"),
        TEMP_FEELS_LIKE("T_F"),
        TEMP_HUMIDITY("T_H"),
        WIND("W");

        override fun toString(): String {
            return value
        }
    }

    @Inject
    lateinit var preferenceStorage: SettingsStore

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    internal val binding =
        HourlyForecastBinding.inflate(LayoutInflater.from(context), this, true)

    private var observations = ArrayList<Observation>()
    private var graphType = GraphType.TEMP_PRECIP
    /**
     * Side length in pixels of the square bitmap each downloaded icon is scaled to.
     */
    private val iconSize = dpToPx(18)
    /**
     * Bar width in x-axis units; one hour is one unit, so bars fill 45% of each hour's slot.
     */
    private val barWidth = 0.45f
    private val lineWidth = 2f
    /**
     * Number of extra x units added past the last entry when the axis maximum is set;
     * ChartGestureListener subtracts it again to recover the last hour's x.
     */
    private val xAxisPadding = 4
    /**
     * Downloaded icons keyed by URL, so an icon shared by several hours is fetched once. Nothing
     * in this class removes entries, and failed downloads are never stored, so they are retried on
     * the next load.
     */
    private val iconCache = HashMap<String, Drawable>()
    private val fahrenheit = preferenceStorage.isFahrenheit()
    private lateinit var viewModel: WeatherViewModel
    /**
     * Most recent icon-loading job; loadWeatherIcon chains each new job behind it, and
     * onDetachedFromWindow cancels it.
     */
    private var weatherIconJob: Job? = null
    private var graphTypeSelectorListener: GraphTypeSelectorListener? = null

    init {
        with(binding.combinedChart) {
            setHardwareAccelerationEnabled(false)
            onChartGestureListener
            setDrawGridBackground(false)
            axisLeft.setDrawLabels(false)
            axisLeft.setDrawAxisLine(false)
            axisLeft.setDrawGridLines(false)
            axisRight.setDrawLabels(false)
            axisRight.setDrawAxisLine(false)
            axisRight.setDrawGridLines(false)
            xAxis.setDrawGridLines(false)
            xAxis.setDrawAxisLine(false)
            isHighlightPerTapEnabled = false
            isDoubleTapToZoomEnabled = false
            setScaleEnabled(false)
            setPinchZoom(false)
            description.isEnabled = false
            legend.isEnabled = false
        }

        // A tap on the weather icon hands the graph type read from preferences, not just the last
        // one set, to the selector listener.
        binding.weatherIcon.setOnClickListener {
            graphTypeSelectorListener?.onGraphTypeSelected(currentGraphType)
        }
        binding.summaryText.setOnClickListener {
            // A tap on the summary text passes this view's context to
            // HourlyForecastActivity.newInstance.
            HourlyForecastActivity.newInstance(context)
        }
    }

    // region public usage APIs
    fun bindForecast(viewModel: WeatherViewModel, g: ArrayList<Observation>) {
        // Must run before setGraphType or any other path into applyGraphType, because
        // applyGraphType reads the lateinit viewModel when loading icons and indexes observations
        // and binding.viewModel when highlighting. The list must be non-empty, since g[0] seeds
        // the summary view model.
        this.viewModel = viewModel; observations = g
        binding.viewModel = HourlyForecastViewModel(context, g[0])
        applyGraphType(currentGraphType)
    }

    fun setGraphType(graphType: GraphType) {
        // If preferences hold a graph type name, currentGraphType overwrites this value before it
        // is applied, so the stored type wins.
        this.graphType = graphType
        applyGraphType(currentGraphType)
    }

    fun setHourlyItemSelectedListener(listener: HourlyItemSelectedListener) {
    }

    fun setGraphTypeSelectorListener(listener: GraphTypeSelectorListener) {
        this.graphTypeSelectorListener = listener
    }
    // endregion

    // region private usage APIs
    private val currentGraphType: GraphType
        get() {
            // A null or empty preference keeps the in-memory graphType. Any other value must be an
            // exact GraphType constant name, or valueOf throws IllegalArgumentException. A match
            // is written back to graphType as a side effect.
            val currentGraphType = preferenceStorage.weatherHourlyGraphType
            if (!currentGraphType.isNullOrEmpty()) {
                this.graphType = GraphType.valueOf(currentGraphType)
            }
            return graphType
        }

    /**
     * Rebuilds the whole chart for one graph type. It sets the two legend labels and colors,
     * replaces the chart data, sets the axes and renderers, queues icon loading and highlights
     * DEFAULT_INDEX. Each step reads the observations passed to bindForecast.
     */
    private fun applyGraphType(g: GraphType) {
        graphType = g
        val binding = binding
        when (g) {
            GraphType.TEMP_PRECIP -> {
                arrayOf(binding.legendLeft, binding.legendRight).let {
                    with(it[0]) {
                        text = binding.legendLeft.context.getString(R.string.temp)
                        setChartType(0)
                        setNormalColor(resources.getColor(R.color.temp_unselected, null))
                        setSelectedColor(resources.getColor(R.color.temp_selected, null))
                    }
                    with(it[1]) {
                        text = binding.legendRight.context.getString(R.string.precip)
                        setChartType(1)
                        setNormalColor(resources.getColor(R.color.precipitation_unselected, null))
                        setSelectedColor(resources.getColor(R.color.precipitation_selected, null))
                    }
                }
            }
            GraphType.TEMP_FEELS_LIKE -> {
                arrayOf(binding.legendLeft, binding.legendRight).let {
                    with(it[0]) {
                        text = binding.legendLeft.context.getString(R.string.temp)
                        setChartType(0)
                        setNormalColor(resources.getColor(R.color.temp_unselected, null))
                        setSelectedColor(resources.getColor(R.color.temp_selected, null))
                    }
                    with(it[1]) {
                        text = binding.legendRight.context.getString(R.string.feels_like)
                        setChartType(0)
                        setNormalColor(resources.getColor(R.color.feels_like_unselected, null))
                        setSelectedColor(resources.getColor(R.color.feels_like_selected, null))
                    }
                }
            }
            GraphType.TEMP_HUMIDITY -> {
                arrayOf(binding.legendLeft, binding.legendRight).let {
                    with(it[0]) {
                        text = binding.legendLeft.context.getString(R.string.temp)
                        setChartType(0)
                        setNormalColor(resources.getColor(R.color.temp_unselected, null))
                        setSelectedColor(resources.getColor(R.color.temp_selected, null))
                    }
                    with(it[1]) {
                        text = binding.legendRight.context.getString(R.string.rh)
                        setChartType(1)
                        setNormalColor(resources.getColor(R.color.rh_unselected, null))
                        setSelectedColor(resources.getColor(R.color.rh_selected, null))
                    }
                }
            }
            GraphType.WIND -> {
                // Wind has only one series, so the left legend is blanked and only the right one
                // is styled.
                binding.legendLeft.text = ""
                with(binding.legendRight) {
                    text = binding.legendRight.context.getString(R.string.wind_speed)
                    setChartType(1)
                    setNormalColor(resources.getColor(R.color.wind_unselected, null))
                    setSelectedColor(resources.getColor(R.color.wind_selected, null))
                }
            }
        }

        with(binding.combinedChart) {
            // Removes the old data and pending viewport jobs so that nothing from the previous
            // graph type survives into the new data.
            clear()
            clearAllViewportJobs()
            // Bars are drawn first so that the temperature line is painted over them.
            drawOrder =
                arrayOf(CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE)
            renderer =
                CombinedChartRenderer(this, animator, viewPortHandler)

            // extra space above the highest value
            val rightAxis = getAxis(YAxis.AxisDependency.RIGHT)
            // spaceTop is a percentage of the axis range left empty above the highest value. The
            // precipitation view gets 30% instead of 20%, leaving room above the line for the
            // weather icons that only this type draws.
            if (g == GraphType.TEMP_PRECIP) {
                axisLeft.spaceTop = 30f
                rightAxis.spaceTop = 30f
            } else {
                axisLeft.spaceTop = 20f
                rightAxis.spaceTop = 20f
            }

            val data = CombinedData()

            // region data
            when (g) {
                GraphType.TEMP_PRECIP -> {
                    val t1L = createTempDataSet(g, this@NbcChartView.observations)
                    // CombinedData keeps one LineData and one BarData, so the line and the bars
                    // below are set separately on the same object.
                    data.setData(LineData(t1L))

                    // add bar precip data
                    val entries = this@NbcChartView.observations.mapIndexed { i, e ->
                        BarEntry(
                            i.toFloat(),
                            e.precip?.toFloatOrNull() ?: 0F
                        )
                    }

                    val r1D = BarDataSet("Percip+", entries).apply {
                        color = context.getColor(R.color.precipitation_unselected)
                        highLightColor = context.getColor(R.color.precipitation_selected)
                        valueTextColor = context.getColor(R.color.labelColorFour)
                        valueTextSize = 14f
                        valueTypeface = ResourcesCompat.getFont(context, R.font.arthouse_owned_medium)
                        valueFormatter = PrecipValueFormatter()
                        axisDependency = YAxis.AxisDependency.LEFT
                    }

                    data.setData(BarData(r1D).apply {
                        barWidth = this@NbcChartView.barWidth
                    })
                }
                GraphType.TEMP_FEELS_LIKE -> {
                    val t1d = this@NbcChartView.observations.mapIndexed { i, observation ->
                        val v = if (fahrenheit) observation.feelsLikeF else observation.feelsLikeC
                        Entry(i.toFloat(), v?.toFloatOrNull() ?: 0F)
                    }


                    val t1L = LineDataSet("FeelsLike+", t1d).apply {
                        setLineWidth(this@NbcChartView.lineWidth)
                        color = context.getColor(R.color.feels_like_unselected)
                        valueTextColor = context.getColor(R.color.blue50)
                        valueTypeface = ResourcesCompat.getFont(context, R.font.arthouse_owned_regular_bold)
                        valueTextSize = 12f
                        valueFormatter = FeelsLikeValueFormatter()
                        setDrawIcons(false)
                        setDrawCircles(false)
                        axisDependency = YAxis.AxisDependency.LEFT
                    }

                    val t2L = createTempDataSet(g, this@NbcChartView.observations)

                    // Both lines share the left axis, so feels-like and actual temperature are
                    // drawn on one scale.
                    data.setData(LineData(t1L, t2L))
                }
                GraphType.TEMP_HUMIDITY -> {
                    val t1L = createTempDataSet(g, this@NbcChartView.observations)
                    data.setData(LineData(t1L))

                    // add barData
                    val entries = this@NbcChartView.observations.mapIndexed { i, e ->
                        BarEntry(
                            i.toFloat(),
                            e.humidity?.toFloatOrNull() ?: 0F
                        )
                    }

                    val r1D = BarDataSet("Humidity+", entries).apply {
                        color = context.getColor(R.color.rh_unselected)
                        highLightColor = context.getColor(R.color.rh_selected)
                        valueTextColor = context.getColor(R.color.labelColorPrimary)
                        valueTextSize = 12f
                        valueTypeface = ResourcesCompat.getFont(context, R.font.arthouse_owned_medium)
                        valueFormatter = HumidityValueFormatter()
                        axisDependency = YAxis.AxisDependency.LEFT
                    }

                    data.setData(BarData(r1D).apply {
                        barWidth = this@NbcChartView.barWidth
                    })
                }
                GraphType.WIND -> {
                    // add barData
                    val entries = this@NbcChartView.observations.mapIndexed { i, e ->
                        val v = e.windSpeed?.toFloatOrNull() ?: 0F
                        // The observation itself is attached as entry data, which the other data
                        // sets do not do.
                        BarEntry(i.toFloat(), v, e)
                    }

                    val r1D = BarDataSet("Wind+", entries).apply {
                        color = context.getColor(R.color.wind_unselected)
                        highLightColor = context.getColor(R.color.wind_selected)
                        valueTextColor = context.getColor(R.color.labelColorFour)
                        valueTextSize = 12f
                        valueTypeface = ResourcesCompat.getFont(context, R.font.arthouse_owned_medium)
                        valueFormatter = WindValueFormatter()
                        axisDependency = YAxis.AxisDependency.LEFT
                    }

                    data.setData(BarData(r1D).apply {
                        barWidth = this@NbcChartView.barWidth
                    })
                }
            }
            // endregion

            this@with.data = data // apply data
        }

        with(binding.combinedChart) {
            setExtraTopOffset(24f)
            setExtraBottomOffset(60f)
            xAxis.position = XAxis.XAxisPosition.TOP
            with(xAxis) {
                granularity = 1f
                isGranularityEnabled = true


                // overwrite Axis Min value.
                val minX = -0.5f
                // Starting half a unit before the first entry at x = 0 keeps its 0.45-wide bar and
                // its value label from being clipped at the left edge.
                axisMinimum = minX

                // overwrite Axis Max value
                val maxX = data.xMax + xAxisPadding
                axisMaximum = maxX

                valueFormatter =
                    HourlyAxisFormatter(context, this@NbcChartView.observations)

                textSize = 12f
                textColor = context.getColor(R.color.labelColorFour)
                typeface = ResourcesCompat.getFont(context, R.font.arthouse_owned_regular_bold)
            }

            setXAxisRenderer(
                CustomXAxisRender(
                    this,
                    viewPortHandler,
                    xAxis,
                    getTransformer(YAxis.AxisDependency.LEFT)
                )
            )
            // At most 4.5 hours are visible at once, so the rest of the day is reached by
            // scrolling horizontally.
            setVisibleXRangeMaximum(4.5f)
            invalidate()

            // load icons
            lineData?.dataSets?.forEach { dataSet ->
                if (dataSet.isVisible && dataSet.label == "Temp") {
                    loadWeatherIcon(this@NbcChartView.observations)
                }
            }

            // A fresh listener is installed on each rebuild, so its lastHighlightedX starts again
            // from -1.
            onChartGestureListener = ChartGestureListener()
            // Selects the first hour after each rebuild and puts its observation into the summary
            // view model.
            highlightAt(DEFAULT_INDEX.toFloat())
        }
    }

    private fun loadWeatherIcon(observations: List<Observation>) {
        // Each call cancels the stored job and waits for it to finish before working. Only the
        // latest job is cancelled on detach.
        val previousJob = weatherIconJob
        // The new job joins the cancelled one before it starts, so two jobs never set entry icons
        // at the same time.
        previousJob?.cancel()
        weatherIconJob = CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            previousJob?.join()
            // Entry index i lines up with observation i because every data set is built with
            // mapIndexed over the same list. ensureActive lets a cancelled job stop between
            // observations.
            observations.forEachIndexed { i, obs ->
                ensureActive()
                binding.combinedChart.lineData?.dataSets?.forEach { ds ->
                    obs.mappedIcon?.let { viewModel.configUtils.getThemeIconUrl(it) }?.also { url ->
                        val entry = ds.getEntryForIndex(i)
                        var drawable: Drawable? = null
                        if (iconCache.containsKey(url)) {
                            Timber.d("Fetching image from cache")
                            drawable = iconCache[url]
                        } else {
                            Timber.d("Fetching image from Network")
                            var conn: HttpURLConnection? = null
                            try {
                                conn = URL(url).openConnection() as HttpURLConnection
                                conn.connect()
                                val bitmap = conn.inputStream.use { BitmapFactory.decodeStream(it) }
                                drawable = BitmapDrawable(
                                    resources,
                                    Bitmap.createScaledBitmap(
                                        bitmap,
                                        iconSize,
                                        iconSize,
                                        false
                                    )
                                ).also { iconCache[url] = it }
                            } catch (e: Exception) {
                                Timber.e(e, "Error downloading drawable from %s", url)
                            } finally {
                                conn?.disconnect()
                            }
                        }
                        entry.icon = drawable

                        // render on UI thread
                        launch(Dispatchers.Main) {
                            binding.combinedChart.invalidate()
                        }
                    }
                }
            }
        }
    }

    private inner class ChartGestureListener : OnChartGestureListener {

        /**
         * -1 can never be a computed result, because the axis minimum is -0.5 and every result is
         * 0, a whole number of at least 1, or NaN. The first computed value therefore always
         * differs from it.
         */
        var lastHighlightedX = -1f

        /**
         * Snaps the lowest visible x to an hour. A negative fraction at or below -0.15 selects
         * hour 0, and a fraction between 0.15 and 0.85 selects the next hour. Anything else gives
         * NaN, which clears the highlight. For example, with 12 hours, lowestVisibleX 2.4 gives 3
         * and 2.9 gives NaN. At the far left, -0.5 truncates to base 0 with fraction -0.5, giving
         * 0.
         */
        override fun b(me: MotionEvent) {
            val maxX = this.let {
                binding.combinedChart.let {
                    (it.xAxis.mAxisMaximum - xAxisPadding)
                }
            }
            val minVigibleX = binding.combinedChart.lowestVisibleX
            // maxX is the last hour's x, data.xMax, so capping at maxX - 0.5 keeps the snapped
            // value at or below the last hour.
            var nextSelectedX = minOf(minVigibleX, (maxX - 0.5f))

            val baseX = nextSelectedX.toInt().toFloat()
            val fraction = nextSelectedX - baseX
            nextSelectedX = when {
                fraction <= -0.15f -> 0f
                fraction in 0.15f..0.85f -> baseX + 1f
                else -> Float.NaN
            }
            // Math-style minOf returns NaN when either argument is NaN, so a NaN result survives
            // this cap.
            nextSelectedX = minOf(nextSelectedX, maxX)

            // NaN never equals itself, so the second clause stops back-to-back NaN results from
            // clearing the highlight again on every callback.
            if (nextSelectedX != lastHighlightedX && (!nextSelectedX.isNaN() || !lastHighlightedX.isNaN())) {
                lastHighlightedX = nextSelectedX
                highlightAt(nextSelectedX)
            }
        }

        override fun h(me: MotionEvent) {
        }

        override fun a(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {

        }

        override fun c(me: MotionEvent) {

        }

        override fun d(me: MotionEvent) {

        }

        override fun e(me1: MotionEvent, me2: MotionEvent) {

        }

        override fun f(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {

        }

        override fun g(me: MotionEvent) {

        }
    }

    /**
     * Builds the temperature line shared by three of the graph types, in °F or °C according to the
     * fahrenheit setting. A missing or unparseable value plots as 0. Icons are drawn only for
     * TEMP_PRECIP, although loadWeatherIcon fills entry icons for every set labelled "Temp".
     */
    private fun createTempDataSet(
        type: GraphType,
        observations: ArrayList<Observation>
    ) = LineDataSet(
        "Temp",
        observations.mapIndexed { i, observation ->
            val temp = (if (fahrenheit) observation.tempF else observation.tempC)

            Entry(i.toFloat(), temp?.toFloatOrNull() ?: 0F)
        }).apply {
        setLineWidth(this@NbcChartView.lineWidth)

        // apply styles
        color = context.getColor(R.color.temp_unselected)
        valueTextColor = context.getColor(R.color.labelColorFour)
        valueTypeface = ResourcesCompat.getFont(context, R.font.arthouse_owned_regular_bold)
        valueTextSize = 12f
        valueFormatter = TemperatureValueFormatter()
        setDrawIcons(type == GraphType.TEMP_PRECIP)
        setDrawCircles(false)

        // apply LEFT axisDependency
        axisDependency = YAxis.AxisDependency.LEFT

        // draw the weather icons above the line points
        iconsOffset = MPPointF(0f, -35f)
    }

    override fun onDetachedFromWindow() {
        // Cancels only the latest icon job. Earlier jobs were already cancelled when it was
        // chained after them.
        weatherIconJob?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * NaN clears every highlight and leaves the summary unchanged. Any other x highlights the
     * entries at that x in every data set, reports a swipe when a highlight already existed, and
     * sets the summary to the observation at the truncated index. That index must lie within the
     * list bound by bindForecast.
     */
    fun highlightAt(xIndex: Float) {
        with(binding.combinedChart) {
            if (xIndex.isNaN()) {
                highlightValues(arrayOf<Highlight>())
            } else {
                mutableListOf<Highlight>().apply {

                    (this@with.data as CombinedData).let { combinedData ->
                        combinedData.allData.forEach { chartData ->
                            chartData.dataSets.forEachIndexed { i, c ->
                                c.getEntriesForXValue(xIndex).forEach {
                                    add(
                                        Highlight(
                                            it.x,
                                            it.y,
                                            i // dataset index
                                        )
                                    )
                                }
                            }
                        }

                        // report the swipe direction
                        if (this@with.highlighted?.isNotEmpty() == true) {
                            // Compares the previous first highlight with the new one. For example,
                            // moving from x 3 to x 4 gives SWIPE_LEFT, and moving from 4 to 3
                            // gives SWIPE_RIGHT.
                            val swipeDirection =
                                if (this@with.highlighted[0].x > this[0].x) SwipeDirection.SWIPE_RIGHT else SwipeDirection.SWIPE_LEFT
                            analyticsManager.trackSwipe(
                                ActionModule.HOURLY_FORECAST_SWIPE,
                                swipeDirection,
                                Template.WEATHER_LANDING,
                                "weather"
                            )
                        }

                        // apply highlight event
                        this@with.highlightValues(this.toTypedArray())
                    }
                }

                val forecast = this@NbcChartView.observations[xIndex.toInt()]
                (binding.viewModel as HourlyForecastViewModel).let { vm ->
                    if (vm.forecast != forecast) {
                        vm.forecast = forecast
                        vm.notifyPropertyChanged(0)

                    }
                }
            }
        }
    }


    interface HourlyItemSelectedListener

    interface GraphTypeSelectorListener {
        fun onGraphTypeSelected(graphType: GraphType)
    }
    // endregion

    companion object {
        /**
         * The x highlighted after every rebuild in applyGraphType, which is the first hour.
         */
        const val DEFAULT_INDEX = 0

        /** Reports [chart]'s current graph type to its selector listener, as a tap on its weather icon does. */
        @JvmStatic
        fun dispatchGraphTypeSelected(chart: NbcChartView) {
            chart.graphTypeSelectorListener?.onGraphTypeSelected(chart.currentGraphType)
        }
    }
}
