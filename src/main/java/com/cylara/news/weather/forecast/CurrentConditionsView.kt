/*
 * Shows current weather conditions: a temperature, an icon, a description, feels-like and
 * precipitation rows, and a custom ad slot, all inflated from one layout in the init block. When
 * adListener hears that the ad loaded, it registers an AdLayoutListener on the ad's view tree, so
 * the ad is rescaled to this view's width after the next layout pass.
 */
package com.cylara.news.weather.forecast

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.cylara.news.core.ui.view.NbcAdView
import com.cylara.news.news.ui.atoms.ThumbnailView
import com.nbcuni.telemundostation.houston.R
import javax.inject.Inject
import logging.Logger2
import app.prefs.SettingsStore
import app.weather2.BaseCurrentConditionsView

class CurrentConditionsView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    BaseCurrentConditionsView(context, attrs, defStyleAttr) {

    /**
     * The two-argument form lets the view be inflated from XML, passing 0 as the default style
     * attribute.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    val temperatureView: TextView
    val temperatureIconView: ThumbnailView
    val temperatureDescriptionView: TextView
    val feelsLikeView: NameValueView
    val precipView: NameValueView
    val adView: NbcAdView

    /**
     * Field injection leaves this unset until the injector runs, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var preferenceStorage: SettingsStore

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_weather_current_conditions, this)

        // These lookups must follow inflation, because the child views exist only once the layout
        // is attached to this view.
        temperatureView = findViewById(R.id.current_temperature)
        temperatureIconView = findViewById(R.id.current_temperature_icon)
        temperatureDescriptionView = findViewById(R.id.current_temperature_description)
        feelsLikeView = findViewById(R.id.feels_like)
        precipView = findViewById(R.id.precip)
        adView = findViewById(R.id.weatherCustomAd)
    }

    // Once the custom ad has loaded, rescale it to this view's width on the next layout pass
    val adListener = object : NbcAdView.NbcAdCallback {
        override fun onAdLoaded(adView: NbcAdView) {
            Logger2.log("Custom ad request success")
            // Each successful load adds a new listener, and each one removes itself after it finds
            // a nonzero original width.
            adView.viewTreeObserver.addOnGlobalLayoutListener(
                AdLayoutListener(adView, this@CurrentConditionsView)
            )
        }

        override fun onAdFailed(adView: NbcAdView) {
            Logger2.log("Custom ad request failed")
        }
    }
}
