/*
 * Wraps the fused location provider. It checks location settings and can open the system dialog to
 * resolve them, writes a single high-accuracy fix into the location table, and starts or stops
 * periodic updates that are broadcast to LocationUpdatesBroadcastReceiver. The settings check and
 * the periodic updates share the same lazily built request. Stopping works only because it passes
 * the same PendingIntent that was registered.
 */
package com.cylara.news.weather

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import app.location.LocationRequestData
import app.location.db.LocationDao
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.weather.LocationSettingsResolver
import logging.Logger2

class WeatherLocationUpdateUtils(context: Context) : LocationSettingsResolver {
    override fun dismissRationale() {
        Logger2.debug("========> Removing requesting location")
        fusedLocationClient.removeLocationUpdates(locationPendingIntent)
    }

    private val locationPendingIntent by lazy {
        val intent = Intent(context, LocationUpdatesBroadcastReceiver::class.java)
        intent.action = "com.cylara.news.weather.backgroundlocationupdates.action.PROCESS_UPDATES"
        // Request code 341 and the action together identify this broadcast. FLAG_UPDATE_CURRENT
        // reuses an existing match, and FLAG_MUTABLE lets the provider attach the LocationResult
        // extras that the receiver reads.
        PendingIntent.getBroadcast(
            context, 341,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT.or(PendingIntent.FLAG_MUTABLE)
        )
    }

    override fun fetchLocationByTurningOnLocation(
        context: Context,
        intentSenderRequest: ActivityResultLauncher<IntentSenderRequest>,
        callback: () -> Unit
    ) {
        // On success the callback runs. A resolvable failure opens the system dialog through the
        // caller's launcher, and any other failure ends without calling the callback.
        LocationServices.getSettingsClient(context)
            .checkLocationSettings(
                LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest)
                    .setAlwaysShow(false).build()
            )
            .addOnSuccessListener { callback.invoke() }
            .addOnFailureListener { exception ->
                // Let the user turn location on when the settings can be resolved
                if (exception is ResolvableApiException) {
                    intentSenderRequest.launch(IntentSenderRequest.Builder(exception.resolution).build())
                }
            }
    }

    override fun showLocationDialog(
        locationRequestData: LocationRequestData,
        locationDao: LocationDao, isGpsLocation: Boolean
    ) {
        // Takes one fix under the caller's cancellation token. The write and the cancel run on an
        // IO coroutine after the fix arrives, and a failed fix leaves the table untouched.
        fusedLocationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, locationRequestData.token)
            .addOnSuccessListener {
                CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
                    locationDao.updateCoordinates(it?.latitude ?: 0.0, it?.longitude ?: 0.0, isGpsLocation)
                    locationRequestData.cancel()
                }
            }
    }

    private val fusedLocationClient by lazy {
        LocationServices.getFusedLocationProviderClient(
            context
        )
    }

    /**
     * 15 minutes, or 900,000 ms, between regular updates. Updates caused by other requests may
     * still arrive as often as every 1,000 ms.
     */
    private val updateIntervalMillis = TimeUnit.MINUTES.toMillis(15)

    private val fastestIntervalMillis = TimeUnit.SECONDS.toMillis(1)

    private val locationRequest by lazy {
        LocationRequest.create().apply {
            setInterval(updateIntervalMillis)
            setFastestInterval(fastestIntervalMillis)
            // Updates are also held back until the device has moved at least 1000 metres.
            setSmallestDisplacement(1000f)
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        }
    }

    override fun onPermissionDenied() {
        Logger2.debug("========> Requesting location")
        fusedLocationClient.requestLocationUpdates(locationRequest, locationPendingIntent)
    }
}
