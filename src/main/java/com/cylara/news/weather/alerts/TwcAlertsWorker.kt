package com.cylara.news.weather.alerts

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.location.LocationHelper
import app.prefs.PreferenceStorage
import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.room.NbcRoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Registers the device's push token for weather alerts on the saved locations that have an alert
 * turned on, at the weather notifications' "register" endpoint of the app config. The device (GPS)
 * location is only sent while the app holds background location consent.
 */
class TwcAlertsWorker(
    context: Context,
    params: WorkerParameters,
    private val preferenceStorage: PreferenceStorage,
    private val configUtils: ConfigUtils,
    private val locationHelper: LocationHelper
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // FcmTokenListener saves the token before scheduling: without one there is nothing to register.
        val token = AlertsTokenStore(preferenceStorage).token ?: return@withContext Result.failure()
        // The config arrives asynchronously; try again once it is there.
        if (!configUtils.isLoaded()) return@withContext Result.retry()
        val notifications = configUtils.config.configurations?.weather?.notifications
        val endpoint = notifications?.endpoints?.registerEndpoint
        if (endpoint.isNullOrEmpty()) {
            Logger2.warn("No weather alerts register endpoint in the config")
            return@withContext Result.success()
        }

        val locations = JSONArray()
        NbcRoomDatabase.getDatabase().recentSearchDao().getAllLocations()
            .filter { it.isEnabled && (it.isNWSAlertOn || it.isLightningAlertOn || it.isPrecipitationAlertOn) }
            .filter {
                it.placeId != "TwcLocation 1" ||
                    (locationHelper.hasConsent(applicationContext) && !(it.latitude == 0.0 && it.longitude == 0.0))
            }
            .take(notifications.maximumLocations ?: Int.MAX_VALUE)
            .forEach {
                locations.put(
                    JSONObject()
                        .put("placeId", it.placeId)
                        .put("latitude", it.latitude)
                        .put("longitude", it.longitude)
                        .put("nws", it.isNWSAlertOn)
                        .put("lightning", it.isLightningAlertOn)
                        .put("precipitation", it.isPrecipitationAlertOn)
                )
            }
        val body = JSONObject()
            .put("token", token)
            .put("siteCode", notifications.androidSiteCode)
            .put("locations", locations)
            .toString()

        try {
            val request = Request.Builder().url(endpoint)
                .post(body.toRequestBody("application/json".toMediaType()))
                .build()
            OkHttpClient().newCall(request).execute().use { response ->
                if (response.isSuccessful) Result.success() else Result.retry()
            }
        } catch (e: Exception) {
            Logger2.error(e, "Weather alerts registration failed")
            Result.retry()
        }
    }
}
