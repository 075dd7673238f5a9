package com.cylara.news.weather.forecast.hourly

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.nbcuni.telemundostation.houston.R

/**
 * The hourly forecast screen the chart's summary opens. newInstance starts it from any context
 * (a new task when the context is not an activity). Its content is the screen title; the hourly
 * data itself stays on the chart that opened it.
 */
class HourlyForecastActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.hourly_forecast_title)
        setContentView(TextView(this).apply { text = title })
    }

    companion object {
        @JvmStatic
        fun newInstance(context: Context) {
            val intent = Intent(context, HourlyForecastActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
