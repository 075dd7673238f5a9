package com.cylara.news.widget

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.nbcuni.telemundostation.houston.R

/**
 * The two widget intents of util.AppUtils (createHomePendingIntent, createWidgetReloadPendingIntent)
 * in the static form the weather widgets call them (`AppUtils.createHomePendingIntent(context)`);
 * util/AppUtils.kt itself cannot be built (it implements minified Google Mobile Ads interfaces), so
 * the widgets import this object under that name.
 */
object WidgetPendingIntents {

    /** Opens the home screen on its weather tab. */
    @JvmStatic
    fun createHomePendingIntent(context: Context): PendingIntent {
        val intent = Intent().apply {
            component = ComponentName(context, "com.cylara.news.HomeActivity")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            action = "android.intent.action.VIEW"
            data = Uri.parse("${context.getString(R.string.market_scheme)}://tab/weather")
            addCategory("android.intent.category.LAUNCHER")
        }
        return PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /** Sends the weather reload broadcast to the given widget provider. */
    @JvmStatic
    fun createWidgetReloadPendingIntent(context: Context, cls: Class<*>): PendingIntent {
        val intent = Intent(context, cls).apply {
            action = "com.cylara.weather.appwidget.ACTION_RELOAD"
        }
        return PendingIntent.getBroadcast(
            context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}
