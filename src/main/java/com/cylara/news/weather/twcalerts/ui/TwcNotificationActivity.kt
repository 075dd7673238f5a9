/*
 * Shows an alert message from the launching intent in a title-less screen with two buttons. Cancel
 * only closes it, while the weather button passes the intent's extras to HomeActivity through a
 * weather-tab deep link and then closes.
 */
package com.cylara.news.weather.twcalerts.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import com.cylara.news.HomeActivity
import com.cylara.news.core.ui.NbcActivity
import com.nbcuni.telemundostation.houston.R

class TwcNotificationActivity : NbcActivity(), View.OnClickListener {

    override fun onClick(view: View) {
        when (view.id) {
            R.id.cancel_button -> {
                finish()
            }

            R.id.go_to_weather_button -> {
                val bundle = intent.extras
                // With no extras nothing is launched, but the activity still finishes below, so
                // this button always closes the screen.
                if (bundle != null) {
                    val notificationBroadcastIntent = Intent(this, HomeActivity::class.java).apply {
                        // The scheme comes from a string resource, so the link reads
                        // "<market_scheme>://tab/weather".
                        data = Uri.parse("${getString(R.string.market_scheme)}://tab/weather")
                        putExtras(bundle)
                    }
                    startActivity(notificationBroadcastIntent)
                }
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_twc_notification)
        // Outside taps do not dismiss it, so only the two buttons close the screen.
        setFinishOnTouchOutside(false)

        val txtDesc = findViewById<TextView>(R.id.description)
        val txtGoToWeather = findViewById<TextView>(R.id.go_to_weather_button)
        val txtCancel = findViewById<TextView>(R.id.cancel_button)
        // A missing intent, missing extras or a missing key all give null, which leaves the
        // description empty.
        val message = intent?.extras?.getString("args_alert_message")

        txtDesc.text = message
        txtGoToWeather.text = getString(R.string.go_to_weather)
        txtCancel.text = getString(R.string.cancel)
        txtGoToWeather.setOnClickListener(this)
        txtCancel.setOnClickListener(this)
    }
}
