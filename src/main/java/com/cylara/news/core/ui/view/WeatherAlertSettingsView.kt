/*
 * Weather settings panel that inflates its layout, reads a title and a row height from XML
 * attributes, and applies that height to the alerts, Celsius and notifications switches. The save
 * button passes clicks to whatever permission listener is set when the click happens, and
 * setViewModel hands the view model to the binding.
 */
package com.cylara.news.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.cylara.news.weather.settings.LocationScreenViewModel
import com.nbcuni.telemundostation.houston.R
import app.binding.WeatherSettingsBinding
import app.util2.ViewStyleables

@StabilityInferred(parameters = 0)
class WeatherAlertSettingsView : FrameLayout {
    private val binding: WeatherSettingsBinding
    internal var permissionListener: View.OnClickListener? = null

    constructor(
            context: Context,
            attributeSet: AttributeSet?
    ) : super(context, attributeSet, 0) {
        this.binding = WeatherSettingsBinding.inflate(LayoutInflater.from(context), this, true)
        // Index 1 of the styleable is read as the footer title and index 0 as the switch height;
        // without a height, the default dimension resource is used.
        val array = context.obtainStyledAttributes(attributeSet, ViewStyleables.WeatherAlertSettingsView, 0, 0)
        setTitle(array.getString(1))
        val viewHeight = array.getDimensionPixelSize(
                0,
                context.resources.getDimensionPixelSize(R.dimen.weather_alert_settings_view_height_default)
        )
        binding.alertsSwitch.layoutParams = binding.alertsSwitch.layoutParams.apply { height = viewHeight }
        binding.celsiusSwitch.layoutParams = binding.celsiusSwitch.layoutParams.apply { height = viewHeight }
        binding.notificationsSwitch.layoutParams = binding.notificationsSwitch.layoutParams.apply { height = viewHeight }
        array.recycle()
    }

    private fun setTitle(title: String?) {
        binding.footerView.text = title
    }

    /**
     * The click lambda reads permissionListener on every click, so a listener set later still
     * receives it; with none set, the click does nothing.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.saveButton.setOnClickListener { permissionListener?.onClick(it) }
    }

    fun setPermissionListener(listener: View.OnClickListener) {
        this.permissionListener = listener
    }

    fun setViewModel(viewModel: LocationScreenViewModel?) {
        binding.setSettings(viewModel)
    }
}
