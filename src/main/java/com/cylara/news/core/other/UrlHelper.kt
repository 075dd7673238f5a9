/*
 * Supplies the API base URL, domain and credentials from string resources, each read lazily once
 * on first access.
 */
package com.cylara.news.core.other

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import app.prefs.SettingsStore
import com.nbcuni.telemundostation.houston.R

@StabilityInferred(parameters = 0)
class UrlHelper(
    private val context: Context,
    private val settings: SettingsStore
) {
    val baseUrl = lazy {
        context.getString(R.string.base_url).let { baseUrl ->
            settings.apiSubDomain2?.let { apiSubDomain -> baseUrl.replace("www", apiSubDomain) } ?: baseUrl
        }
    }

    val domain = lazy {
        context.getString(R.string.base_url).replace("https://www.", "")
    }

    val username = lazy {
        context.getString(R.string.username)
    }

    val password = lazy {
        if (settings.apiSubDomain2 != null) context.getString(R.string.prod) else context.getString(R.string.prod)
    }
}
