/*
 * Handles background location results sent through the PendingIntent built in
 * WeatherLocationUpdateUtils. For the matching action it takes the newest fix, stores it as the
 * current position and then refreshes alerts. All of this runs on an IO coroutine, so the database
 * write stays off the main thread.
 */
package com.cylara.news.weather

import android.content.Context
import android.content.Intent
import com.google.android.gms.location.LocationResult
import com.cylara.news.data.room.NbcRoomDatabase
import dagger.hilt.android.AndroidEntryPoint
import app.location.db.LocationDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.weather.LocationSettingsResolver
import logging.Logger2
import notification.AlertsNotifier

@AndroidEntryPoint
class LocationUpdatesBroadcastReceiver : Hilt_LocationUpdatesBroadcastReceiver() {
    @Inject
    lateinit var locationUpdateController: LocationSettingsResolver

    @Inject
    lateinit var twcAlertsManager: AlertsNotifier
    private val locationDao: LocationDao by lazy { NbcRoomDatabase.getDatabase().recentSearchDao() }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val action = intent?.action
        // The action string must equal the one set on the PendingIntent, or every update is
        // dropped; case is ignored.
        if (action.equals("com.cylara.news.weather.backgroundlocationupdates.action.PROCESS_UPDATES", true)) {
            if (LocationResult.hasResult(intent)) {
                CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
                    val latestLocation =
                        LocationResult.extractResult(intent)?.locations?.lastOrNull()
                    latestLocation.apply {
                        latestLocation?.run {
                            Logger2.debug("Location fetched in Background: %s", this.toString())
                            locationDao.updateCurrentPosition(this.latitude, this.longitude)
                            twcAlertsManager.refreshAlerts()
                        }
                    }
                }
            }
        }
    }
}
