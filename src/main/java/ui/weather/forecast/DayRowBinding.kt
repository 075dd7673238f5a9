package ui.weather.forecast

import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.TenDayForecastBindingBase
import com.cylara.news.weather.forecast.daily.TenDayForecastViewModel

// TenDayForecastAdapter reads the day row binding under these names; they are the binding's own
// variable and views.

/** The row's model (binding variable `forecastViewModel`, held by the binding as `forecast`). */
var TenDayForecastBindingBase.forecastViewModel: TenDayForecastViewModel?
    get() = forecast
    set(value) = setForecastViewModel(value)

/** The tappable collapsed part of the row that expands and collapses the day. */
val TenDayForecastBindingBase.dayLayout: ConstraintLayout get() = collapsedView
