/*
 * Resets the JVM default locale and the context's resource configuration each time the system
 * locale changes.
 */
package com.cylara.news.core.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import java.util.Locale

class NbcLocaleChangedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // The match ignores case; a null intent or action compares as unequal and returns early.
        if (intent?.action.equals(Intent.ACTION_LOCALE_CHANGED, true).not()) {
            return
        }

        // Spanish for portrait-only builds and English otherwise, both for US, whatever the new
        // system locale is.
        val language = if (MarketUtils.isPortraitOnly()) "es" else "en"
        val locale = Locale(language, "US")
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }

}
