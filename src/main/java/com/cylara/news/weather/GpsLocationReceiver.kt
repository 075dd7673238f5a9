/*
 * Reacts to location-provider changes on the device. It ignores other intents and, when GDPR does
 * not apply, checks the location table off the main thread. Only if a GPS location is stored does
 * it schedule the ongoing notification job, back on the main thread.
 */
package com.cylara.news.weather

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import com.cylara.news.data.room.NbcRoomDatabase
import app.consent2.ConsentProvider
import dagger.hilt.android.AndroidEntryPoint
import app.location.db.LocationDao
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.prefs.SettingsStore
import util.scheduleOngoingNotificationJob

@AndroidEntryPoint
class GpsLocationReceiver : Hilt_GpsLocationReceiver() {

    @Inject
    lateinit var preferenceStorage: SettingsStore

    @Inject
    lateinit var locationHelper: ConsentProvider

    private val locationDao: LocationDao by lazy {
        NbcRoomDatabase.getDatabase().recentSearchDao() }

    override fun onReceive(context: Context, intent: Intent?) {
        // Hilt injects the @Inject fields inside super.onReceive, so it must run before either
        // field is read.
        super.onReceive(context, intent)
        // A null intent also makes this comparison false, so it returns early.
        if (intent?.action.equals(LocationManager.PROVIDERS_CHANGED_ACTION, true).not()) {
            return
        }

        if (!locationHelper.isGdprApplicable(context)) {
            GlobalScope.launch(Dispatchers.IO) {
                val isGpsLocation = locationDao.hasGpsLocation()
                if (isGpsLocation) {
                    launch(Dispatchers.Main) {
                        context.scheduleOngoingNotificationJob(preferenceStorage)
                    }
                }
            }
        }
    }
}
