/*
 * Wraps one location for data-bound rows and holds per-row UI flags (isSelected, isEditing).
 * Adapters set these flags and then publish them with notifyChange.
 */
package com.cylara.news.weather.settings

import android.content.Context
import androidx.databinding.BaseObservable
import app.consent2.ConsentProvider
import app.media.Location as Location2
import app.util2.Utils
import com.nbcuni.telemundostation.houston.R

class LocationScreenViewModel(
    val context: Context,
    val location: Location2,
    val locationHelper: ConsentProvider,
    val listener: Listener?
): BaseObservable() {

    interface Listener {
    }

    var isSelected = false
    var isEditing = false
    fun isSaved() = Utils.isTwcLocationOne(location)

    fun displayName(): String {
        // Only the exact placeId "TwcLocation 1" gets the localized label; every other id uses the
        // location's own display name.
        return when (location.placeId) {
            "TwcLocation 1" -> context.applicationContext.getString(R.string.your_location)
            else -> location.getDisplayName()
        }
    }

}
