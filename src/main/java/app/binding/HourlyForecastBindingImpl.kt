/*
 * Binds an hourly weather view model to a layout of labelled value views and progress bars. A
 * dirty-flag word drives rebinds. setViewModel and a full property change on the view model OR in
 * bit 1, and invalidateAll stores 2. When either bit is set, executeBindings reads the model's
 * forecast and turns each field into display text, with "-" for missing or empty values.
 * mapBindings fills a 36-slot array. Slots 21 to 35 are found through sViewsWithIds, and chosen
 * slots are passed to the superclass constructor.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.github.mikephil.charting.charts.CombinedChart
import com.cylara.news.weather.forecast.NameValueView
import com.cylara.news.weather.forecast.hourly.HourlyForecastViewModel
import com.cylara.news.weather.forecast.hourly.NbcChartLegendView
import com.nbcuni.telemundostation.houston.R

class HourlyForecastBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : HourlyForecastBinding(
    bindingComponent,
    view,
    bindings[25] as CombinedChart,
    bindings[10] as NameValueView,
    bindings[5] as NameValueView,
    bindings[6] as ProgressBar,
    bindings[26] as View,
    bindings[21] as ImageView,
    bindings[8] as NameValueView,
    bindings[22] as NbcChartLegendView,
    bindings[23] as NbcChartLegendView,
    bindings[18] as NameValueView,
    bindings[19] as NameValueView,
    bindings[20] as NameValueView,
    bindings[35] as Group,
    bindings[34] as TextView,
    bindings[7] as NameValueView,
    bindings[13] as NameValueView,
    bindings[9] as NameValueView,
    bindings[15] as NameValueView,
    bindings[1] as NameValueView,
    bindings[2] as NameValueView,
    bindings[3] as NameValueView,
    bindings[4] as ProgressBar,
    bindings[11] as NameValueView,
    bindings[17] as NameValueView,
    bindings[12] as NameValueView,
    bindings[16] as NameValueView,
    bindings[14] as NameValueView
) {

    /**
     * Starts with every bit set; the init block's invalidateAll then replaces it with 2, so the
     * first pass binds everything.
     */
    var mDirtyFlags: Long = -1L

    /**
     * The 36 slots hold the root, the tagged views and the id-mapped views listed in
     * sViewsWithIds.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 36, null, sViewsWithIds))

    init {
        (bindings[0] as ConstraintLayout).setTag(null)
        highTempView.setTag(null)
        lowTempView.setTag(null)
        loadingIndicator.setTag(null)
        rainProbabilityView.setTag(null)
        windView.setTag(null)
        humidityView.setTag(null)
        pressureView.setTag(null)
        uvIndexView.setTag(null)
        visibilityView.setTag(null)
        dewPointView.setTag(null)
        feelsLikeView.setTag(null)
        sunriseView.setTag(null)
        sunsetView.setTag(null)
        moonView.setTag(null)
        chartProgress.setTag(null)
        cloudView.setTag(null)
        rainView.setTag(null)
        snowView.setTag(null)
        gustView.setTag(null)
        airQualityView.setTag(null)

        setRootTag(view)
        invalidateAll()
    }

    override fun setViewModel(vm: HourlyForecastViewModel?) {
        // Registering the view model at local field id 0 routes its property changes to
        // onFieldChange with localFieldId 0.
        updateRegistration(0, vm)
        viewModel = vm
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        // Notifies with id 10, the same id setVariable accepts for the view model.
        notifyPropertyChanged(10)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Flags are taken and cleared under the lock, so a change made during this pass sets a new
        // bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }

        var tmp0: String? = null
        var tmp1: String? = null
        var tmp2: String? = null
        var tmp3: String? = null
        var tmp4: String? = null
        var tmp5: String? = null
        var tmp6: String? = null
        var tmp7: String? = null
        var tmp8: String? = null
        var tmp9: String? = null
        var tmp10: String? = null
        var tmp11: String? = null
        var tmp12: String? = null
        var tmp13: String? = null
        var tmp14: String? = null
        var tmp15: String? = null
        var tmp16: String? = null
        var tmp17: String? = null
        var progress0: Int = 0
        var progress1: Int = 0

        val vm = viewModel
        // With a null view model nothing here runs, so every text stays null and both progress
        // values stay 0.
        if (dirtyFlags and 3L != 0L) {
            if (vm != null) {
                val forecast = vm.forecast
                // Null and empty both map to "-": a sunrise of "" shows "-", and a non-empty one
                // goes through vm.formatTime.
                tmp0 = forecast.sunrise()?.takeIf { it.isNotEmpty() }?.let { vm.formatTime(it) } ?: "-"
                // The moon value is used twice: here as chartProgress's progress and at tmp9 as
                // text, with 0 and "-" as the fallbacks.
                progress0 = forecast.moon() ?: 0
                tmp1 = forecast.sunset()?.takeIf { it.isNotEmpty() }?.let { vm.formatTime(it) } ?: "-"
                // The unit suffix is the label's current value at bind time; a later change to
                // that label alone does not set a dirty bit here.
                tmp2 = forecast.feelsLike()?.let { "$it ${vm.inchesLabel.value}" } ?: "-"
                // A high of 72 becomes "72%".
                tmp3 = forecast.highTemp()?.let { "$it%" } ?: "-"
                tmp4 = forecast.humidity()?.takeIf { it.isNotEmpty() }?.let { vm.formatTime(it) } ?: "-"
                tmp5 = forecast.wind()?.takeIf { it.isNotEmpty() } ?: "-"
                tmp6 = forecast.gust()?.let { "$it ${vm.mphLabel.value}" } ?: "-"
                tmp7 = forecast.snow()?.takeIf { it.isNotEmpty() } ?: "-"
                tmp8 = forecast.airQuality()?.takeIf { it.isNotEmpty() }?.let { "$it ${vm.mphLabel.value}" } ?: "-"
                tmp9 = forecast.moon()?.toString() ?: "-"
                tmp10 = forecast.lowTemp()?.toString() ?: "-"
                tmp11 = forecast.dewPoint()?.takeIf { it.isNotEmpty() } ?: "-"
                tmp12 = forecast.cloud()?.let { "$it mi" } ?: "-"
                tmp13 = forecast.precipitation()?.takeIf { it.isNotEmpty() }?.let { "$it%" } ?: "-"
                tmp14 = forecast.visibility()?.let { "$it ${vm.inchesLabel.value}" } ?: "-"
                // lowTemp also feeds loadingIndicator's progress, falling back to 0.
                progress1 = forecast.lowTemp() ?: 0
                tmp15 = forecast.uvIndex()?.takeIf { it.isNotEmpty() }?.let { "$it ${vm.inchesLabel.value}" } ?: "-"
                tmp16 = forecast.pressure()?.takeIf { it.isNotEmpty() }?.let { vm.formatTime(it) } ?: "-"
                // rainView always gets "-" whenever a view model is present.
                tmp17 = "-"
            }
        }

        // Runs even when the view model is null, so every view is reset to null text and 0
        // progress.
        if (dirtyFlags and 3L != 0L) {
            highTempView.value = tmp3
            lowTempView.value = tmp10
            loadingIndicator.setProgress(progress1)
            rainProbabilityView.value = tmp13
            windView.value = tmp5
            humidityView.value = tmp4
            pressureView.value = tmp16
            uvIndexView.value = tmp15
            visibilityView.value = tmp14
            dewPointView.value = tmp11
            feelsLikeView.value = tmp2
            sunriseView.value = tmp0
            sunsetView.value = tmp1
            moonView.value = tmp9
            chartProgress.setProgress(progress0)
            cloudView.value = tmp12
            rainView.value = tmp17
            snowView.value = tmp7
            gustView.value = tmp6
            airQualityView.value = tmp8
        }
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun invalidateAll() {
        // Assigns 2 rather than OR-ing, so any pending bit 1 is replaced; bit 2 alone still passes
        // the mask 3 check.
        synchronized(this) { mDirtyFlags = 2L }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Only the registered view model (local id 0) is handled. Of its changes, only fieldId 0,
        // which data binding uses for a change to all properties, sets bit 1. Returning true lets
        // the base class request a rebind.
        if (localFieldId != 0) return false
        val vm = obj as HourlyForecastViewModel
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Any id other than 10 returns false without touching the view model.
        if (variableId == 10) setViewModel(value as HourlyForecastViewModel?) else return false
        return true
    }

    companion object {
        /**
         * Maps view ids that have no binding tag to their slots in the bindings array. Slots 24
         * and 27 to 33 are found this way but are not handed to the superclass.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.graph_selector, 21)
            put(R.id.legend1, 22)
            put(R.id.legend2, 23)
            put(R.id.chartContainer, 24)
            put(R.id.chart, 25)
            put(R.id.graph_bottom_divider, 26)
            put(R.id.middleSpace, 27)
            put(R.id.sunriseIcon, 28)
            put(R.id.sunsetIcon, 29)
            put(R.id.uvIndexProgressMinText, 30)
            put(R.id.uvIndexProgressMaxText, 31)
            put(R.id.dewPointProgressMinText, 32)
            put(R.id.dewPointProgressMaxText, 33)
            put(R.id.moreConditions, 34)
            put(R.id.moreConditionViews, 35)
        }
    }
}
