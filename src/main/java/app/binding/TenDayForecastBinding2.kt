/*
 * Binds a TenDayForecastViewModel to an expandable daily forecast row. setForecastViewModel
 * registers the model as an observable at local id 0, stores it and marks bit 0x1. A whole-model
 * change notification marks the same bit through onFieldChange, and invalidateAll marks 0x2.
 * executeBindings clears the flags, then reads the model's observation and day part. It turns
 * missing values into "-" placeholders, appends percent and unit suffixes, picks Celsius or
 * Fahrenheit and formats times and dates through the model's helpers. Results go either to
 * NameValueView.setValue or to plain text views.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.binding.adapters.BindingAdapters
import com.cylara.news.news.ui.atoms.ThumbnailView
import com.cylara.news.weather.forecast.NameValueView
import com.cylara.news.weather.forecast.daily.TenDayForecastViewModel
import com.nbcuni.telemundostation.houston.R
import java.util.Date

class TenDayForecastBinding2 private constructor(_bindingComponent: DataBindingComponent?, _root: View, bindings: Array<Any?>) :
        TenDayForecastBindingBase(_bindingComponent, _root,
            bindings[13] as NameValueView,
            bindings[23] as ConstraintLayout,
            bindings[3] as AppCompatTextView,
            bindings[22] as Group,
            bindings[8] as NameValueView,
            bindings[7] as TextView,
            bindings[4] as AppCompatTextView,
            bindings[11] as NameValueView,
            bindings[5] as AppCompatTextView,
            bindings[19] as NameValueView,
            bindings[20] as NameValueView,
            bindings[21] as NameValueView,
            bindings[10] as NameValueView,
            bindings[6] as AppCompatTextView,
            bindings[2] as AppCompatTextView,
            bindings[14] as NameValueView,
            bindings[12] as NameValueView,
            bindings[16] as NameValueView,
            bindings[18] as NameValueView,
            bindings[9] as NameValueView,
            bindings[1] as ThumbnailView,
            bindings[15] as NameValueView,
            bindings[17] as NameValueView) {

    /**
     * mapBindings fills 26 slots; slots 23 to 25 come from sViewsWithIds, and only the collapsed
     * view in slot 23 is passed to the base class.
     */
    constructor(_root: View, _bindingComponent: DataBindingComponent?) :
            this(_bindingComponent, _root,
                ViewDataBinding.mapBindings(_bindingComponent, _root, 26, null, sViewsWithIds))

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
            put(R.id.collapsedView, 23)
            put(R.id.titleWhatToExpect, 24)
            put(R.id.middleSpace, 25)
        }
    }

    /**
     * 0x1 means the model was set or changed and 0x2 means a full invalidation; invalidateAll in
     * init replaces the initial -1.
     */
    var mDirtyFlags = -0x1L

    /**
     * Clears the binding tags on the mapped views and on the root layout in slot 0, then schedules
     * the first full bind.
     */
    init {
        forecastCloudCover.tag = null
        forecastDate.tag = null
        forecastHeaderContainer.tag = null
        forecastMaxTemp.tag = null
        forecastTemp.tag = null
        forecastTempFeel.tag = null
        forecastPressure.tag = null
        forecastMinTemp.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        forecastMoonPhase.tag = null
        forecastSunrise.tag = null
        forecastSunset.tag = null
        forecastWindSpeed.tag = null
        forecastPrecipChance.tag = null
        forecastDescription.tag = null
        forecastWindGust.tag = null
        forecastDayWindSpeed.tag = null
        forecastMoonrise.tag = null
        forecastMoonset.tag = null
        forecastWindDirection.tag = null
        imgForecastMoonIcon.tag = null
        forecastUvIndex.tag = null
        forecastVisibility.tag = null
        setRootTag(_root)
        invalidateAll()
    }

    /**
     * Sets only 0x2, which drops any pending 0x1; both bits lie in the 0x3 mask, so the next pass
     * rebinds everything either way.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Id 27 is routed to setForecastViewModel; other ids return false, and a value of another type
     * fails the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (27 == variableId) {
            setForecastViewModel(variable as TenDayForecastViewModel?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    override fun setForecastViewModel(forecast: TenDayForecastViewModel?) {
        // Registering at local id 0 makes the model's change notifications arrive in onFieldChange
        // with localFieldId 0; passing a different model or null replaces the earlier
        // registration.
        updateRegistration(0, forecast)
        this.forecast = forecast
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(27)
        super.requestRebind()
    }

    /**
     * A true result tells the data binding runtime to schedule a rebind; any other local id is
     * ignored.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeForecast(`object` as TenDayForecastViewModel?, fieldId)
            else -> false
        }
    }

    /**
     * Only a whole-model notification marks 0x1; a change reported for one specific property
     * returns false and does not refresh the row.
     */
    private fun onChangeForecast(forecast: TenDayForecastViewModel?, fieldId: Int): Boolean {
        return when (fieldId) {
            // 0 means any property of the view model changed
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                true
            }
            else -> false
        }
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        var forecastCloudCoverText: String? = null
        var forecastDateText: String? = null
        var forecastHeaderVisible = false
        var forecastMaxTempText: String? = null
        var forecastTempText: String? = null
        var forecastTempFeelText: String? = null
        var forecastPressureText: String? = null
        var forecastMinTempText: String? = null
        var forecastMoonPhaseText: String? = null
        var forecastSunriseText: String? = null
        var forecastSunsetText: String? = null
        var forecastWindSpeedText: String? = null
        var forecastPrecipChanceText: String? = null
        var forecastDescriptionText: String? = null
        var forecastWindGustText: String? = null
        var forecastDayWindSpeedText: String? = null
        var forecastMoonriseText: String? = null
        var forecastMoonsetText: String? = null
        var forecastWindDirectionText: String? = null
        var forecastMoonPhaseUrl: String? = null
        var forecastUvIndexText: String? = null
        var forecastVisibilityText: String? = null
        // Copy and clear under the lock, so a change notified during this pass sets a fresh bit
        // and triggers another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0.toLong()
        }
        val forecast = this.forecast
        // With a null model all locals keep their defaults: texts are null, the header visibility
        // gets false and no placeholder dashes are shown.
        if (dirtyFlags and 0x3L != 0.toLong()) {
            if (forecast != null) {
                val dayPart = forecast.dayPart
                val observation = forecast.observation
                // Null or empty strings become "-"; the same rule covers the UV index and pressure
                // below.
                forecastMoonPhaseText = if (!observation.moonPhase.isNullOrEmpty()) observation.moonPhase else "-"
                forecastDescriptionText = observation.description
                // Example: a precipChance of "40" shows "40%", while null or "" shows "-".
                forecastPrecipChanceText = if (!observation.precipChance.isNullOrEmpty())
                    "${observation.precipChance}%"
                else
                    "-"
                // The unit comes from the model, so a windSpeed of "12" with a speedUnit of "mph"
                // shows "12 mph"; wind gust (checked for null only) and visibility follow the same
                // pattern.
                forecastWindSpeedText = if (!observation.windSpeed.isNullOrEmpty())
                    "${observation.windSpeed} ${forecast.speedUnit}"
                else
                    "-"
                // Cloud cover and the day wind speed are read from the day part and fall back to
                // "-" only when null.
                forecastCloudCoverText = if (forecast.dayPart.cloudCover != null)
                    "${forecast.dayPart.cloudCover}%"
                else
                    "-"
                // A null time is passed to formatTime as an empty string; the same applies to
                // sunrise, moonrise and moonset.
                forecastSunsetText = forecast.formatTime(observation.sunset ?: "")
                forecastUvIndexText = if (!observation.uvIndex.isNullOrEmpty()) observation.uvIndex else "-"
                forecastSunriseText = forecast.formatTime(observation.sunrise ?: "")
                val weatherViewModel = forecast.weatherViewModel
                // The icon repository held by the weather view model turns the moon icon code into
                // a URL.
                forecastMoonPhaseUrl = weatherViewModel.iconRepository.getIconUrl(observation.moonIcon)
                // isCelsius picks which observation field is formatted; the same choice applies to
                // the minimum and feels-like temperatures.
                forecastMaxTempText = forecast.formatTemperature(
                    if (forecast.isCelsius) observation.maxTempCelsius else observation.maxTempFahrenheit)
                forecastHeaderVisible = forecast.showHeader
                forecastMinTempText = forecast.formatTemperature(
                    if (forecast.isCelsius) observation.minTempCelsius else observation.minTempFahrenheit)
                forecastPressureText = if (!observation.pressure.isNullOrEmpty())
                    observation.pressure
                else
                    "-"
                forecastDayWindSpeedText = if (forecast.dayPart.windSpeed != null)
                    "${forecast.dayPart.windSpeed} ${forecast.speedUnit}"
                else
                    "-"
                forecastMoonsetText = forecast.formatTime(observation.moonset ?: "")
                forecastWindGustText = if (observation.windGust != null)
                    "${observation.windGust} ${forecast.speedUnit}"
                else
                    "-"
                forecastMoonriseText = forecast.formatTime(observation.moonrise ?: "")
                forecastTempFeelText = forecast.formatTemperature(
                    if (forecast.isCelsius) observation.feelsLikeCelsius else observation.feelsLikeFahrenheit)
                forecastVisibilityText = if (!observation.visibility.isNullOrEmpty())
                    "${observation.visibility} ${forecast.distanceUnit}"
                else
                    "-"
                val metadata = observation.metadata
                // The date stays "-" unless the metadata, its date and the parsed Date are all
                // non-null; only then is it reformatted.
                forecastDateText = "-"
                if (metadata != null) {
                    val metadataDate = metadata.date
                    if (metadataDate != null) {
                        // dateParser reads the raw metadata date and dateFormatter writes the
                        // display form; both come from the model.
                        val date: Date? = forecast.dateParser.parse(metadataDate)
                        if (date != null) {
                            forecastDateText = forecast.dateFormatter.format(date)
                        }
                    }
                }
                // Without a day part, the wind direction and current temperature stay null and
                // those views are cleared.
                if (dayPart != null) {
                    forecastWindDirectionText = dayPart.windDirection
                    forecastTempText = dayPart.temperature
                }
            }
        }
        // Either the model bit or the invalidation bit refreshes every view; no single field is
        // tracked on its own.
        if (dirtyFlags and 0x3L != 0.toLong()) {
            // NameValueView rows get setValue, while the date, the current, feels-like and minimum
            // temperatures, precipitation and description are plain text views set through
            // TextViewBindingAdapter.
            forecastCloudCover.setValue(forecastCloudCoverText)
            TextViewBindingAdapter.setText(this.forecastDate, forecastDateText)
            BindingAdapters.setVisible(this.forecastHeaderContainer, forecastHeaderVisible)
            forecastMaxTemp.setValue(forecastMaxTempText)
            TextViewBindingAdapter.setText(this.forecastTemp, forecastTempText)
            TextViewBindingAdapter.setText(this.forecastTempFeel, forecastTempFeelText)
            forecastPressure.setValue(forecastPressureText)
            TextViewBindingAdapter.setText(this.forecastMinTemp, forecastMinTempText)
            forecastMoonPhase.setValue(forecastMoonPhaseText)
            forecastSunrise.setValue(forecastSunriseText)
            forecastSunset.setValue(forecastSunsetText)
            forecastWindSpeed.setValue(forecastWindSpeedText)
            TextViewBindingAdapter.setText(this.forecastPrecipChance, forecastPrecipChanceText)
            TextViewBindingAdapter.setText(this.forecastDescription, forecastDescriptionText)
            forecastWindGust.setValue(forecastWindGustText)
            forecastDayWindSpeed.setValue(forecastDayWindSpeedText)
            forecastMoonrise.setValue(forecastMoonriseText)
            forecastMoonset.setValue(forecastMoonsetText)
            forecastWindDirection.setValue(forecastWindDirectionText)
            BindingAdapters.setImageUrl(this.imgForecastMoonIcon, forecastMoonPhaseUrl)
            forecastUvIndex.setValue(forecastUvIndexText)
            forecastVisibility.setValue(forecastVisibilityText)
        }
    }
}
