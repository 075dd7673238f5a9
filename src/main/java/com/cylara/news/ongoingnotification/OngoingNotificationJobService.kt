/*
 * Runs as a scheduled job that keeps an ongoing weather notification current for the user's saved
 * location. onStartJob works only when preferenceStorage.isOptedOut is true. It then reads the
 * current location on an IO coroutine and either posts a consent error notification, stops, or
 * calls getLocationDetails, which downloads the forecast and icon and builds the notification on
 * the main thread. Both notifications use one id and channel, so a new post replaces the earlier
 * one. The branches end by calling finishJob, which needs the JobParameters stored at start, and
 * the context locale is forced by MarketUtils.isPortraitOnly.
 */
package com.cylara.news.ongoingnotification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.drawable.Icon
import android.net.Uri
import android.provider.Settings
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.cylara.news.HomeActivity
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.utils.MarketUtils
import com.cylara.news.data.repository.WeatherRepository
import com.cylara.news.data.room.NbcRoomDatabase
import com.nbcuni.telemundostation.houston.R
import app.consent2.ConsentProvider
import dagger.hilt.android.AndroidEntryPoint
import app.location.db.LocationDao
import app.media.Location
import java.net.URL
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2 as Logger
import app.auth.Result
import notification.NotificationViews
import app.prefs.SettingsStore
import strings.toResourceId
import util.isTwcLocationOne

@AndroidEntryPoint
class OngoingNotificationJobService : Hilt_OngoingNotificationJobService() {

    companion object {

        /**
         * Shared by the weather notification and the consent error notification, so whichever is
         * posted last replaces the other.
         */
        private const val NOTIFICATION_ID = 328
        /**
         * Used both as the notification channel id and as the group key for both notifications.
         */
        private const val CHANNEL_ID = "com.cylara.news.ONGOING_NOTIFICATION"
    }

    @Inject lateinit var repository: WeatherRepository
    @Inject lateinit var preferenceStorage: SettingsStore
    @Inject lateinit var configUtils: ConfigUtils
    @Inject lateinit var locationHelper: ConsentProvider

    /**
     * The database is opened on first access, which happens inside the IO coroutine started by
     * onStartJob.
     */
    val locationDao: LocationDao by lazy { NbcRoomDatabase.getDatabase().recentSearchDao() }

    /**
     * Set in onStartJob before any work is launched; finishJob reads it, so it must be assigned
     * before any branch can finish the job.
     */
    private lateinit var jobParameters: JobParameters

    /**
     * Wraps the base context in a configuration with a fixed locale, so strings such as the
     * deep-link scheme and the views resolve for es-US when MarketUtils.isPortraitOnly is true and
     * for en-US otherwise.
     */
    override fun attachBaseContext(newBase: Context) {
        val locale = if (MarketUtils.isPortraitOnly) Locale("es", "US") else Locale("en", "US")
        Locale.setDefault(locale)
        super.attachBaseContext(newBase.createConfigurationContext(Configuration().apply {
                this.setLocale(
                    locale
                )
            }))
    }

    private suspend fun getLocationDetails(location: Location) {

        // With no host pattern there is no URL to call, so the job ends and asks to be
        // rescheduled.
        if (configUtils.host.isEmpty()) {
            finishJob(true)
            return
        }

        // The host is a format pattern; for a location at 29.76, -95.36 the single argument
        // "29.76,-95.36" is substituted wherever the pattern places it.
        val hostPath = configUtils.host.format("${location.latitude},${location.longitude}")

        Logger.info("Downloading weather forecast")
        when (val result = repository.apiClient.service.fetchWidgetWeather(hostPath)) {

            is Result.Success -> {

                // A missing observation or icon name passes an empty string to getThemeIconUrl.
                val weatherIconUrl = configUtils.getThemeIconUrl(result.data.currentObservation?.mappedIcon.orEmpty())
                // Downloads and decodes the icon on the calling coroutine's thread, the IO
                // dispatcher from onStartJob, because network access is not allowed on the main
                // thread; a failure here propagates to the catch in onStartJob.
                val weatherIcon =
                    URL(weatherIconUrl).openConnection().inputStream.use { BitmapFactory.decodeStream(it) }

                // Notification work moves to the main thread; getLocationDetails returns once this
                // launch is queued, so the job is finished from inside this coroutine rather than
                // by the caller.
                CoroutineScope(Dispatchers.Main).launch {

                    try {

                        // Clears whatever is posted under the shared id, such as the consent error
                        // notification, before the weather notification is posted.
                        NotificationManagerCompat.from(this@OngoingNotificationJobService).cancel(NOTIFICATION_ID)

                        val resultIntent =
                            Intent(
                                this@OngoingNotificationJobService,
                                HomeActivity::class.java
                            )

                        resultIntent.apply {
                            putExtra("isOngoing", true)
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            // Deep link into the weather tab built from the market-specific scheme
                            // resource; with SINGLE_TOP an existing HomeActivity on top receives
                            // it instead of a new instance.
                            data = Uri.parse(getString(R.string.market_scheme) + "://tab/weather")
                        }


                        val pendingIntent =
                            PendingIntent.getActivity(
                                this@OngoingNotificationJobService,
                                0, resultIntent,
                                PendingIntent.FLAG_IMMUTABLE
                            )

                        val smallContentView = NotificationViews.createView(this@OngoingNotificationJobService, location, result.data, preferenceStorage, weatherIcon)

                        val bigContentView = NotificationViews.createBigView(this@OngoingNotificationJobService,location, result.data, preferenceStorage, weatherIcon)

                        // Picks tempF when isFahrenheit is true, otherwise tempC; a
                        // missing observation shows "0".
                        val valueToMapToIcon =
                            if (preferenceStorage.isFahrenheit) result.data.currentObservation?.tempF
                                ?: "0"
                            else result.data.currentObservation?.tempC
                                ?: "0"

                        // The chosen temperature string is mapped to a resource id and drawn as a
                        // bitmap, which becomes the status-bar small icon.
                        val roundToCelcius =
                                NotificationViews.createIconBitmap(valueToMapToIcon.toResourceId())

                        // The channel passed to the builder here is replaced by the later
                        // setChannelId(CHANNEL_ID) call.
                        val builder =
                            NotificationCompat.Builder(
                                this@OngoingNotificationJobService,
                                packageName
                            )
                                .setPriority(Notification.PRIORITY_HIGH)
                                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                                .setSmallIcon(IconCompat.createFromIcon(this@OngoingNotificationJobService,
                                    Icon.createWithBitmap(roundToCelcius))!!)
                                .setVibrate(null)
                                .setWhen(System.currentTimeMillis())
                                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                                .setCustomContentView(smallContentView)
                                .setCustomBigContentView(bigContentView)
                                .setContentIntent(pendingIntent)
                                .setSilent(true)
                                .setOngoing(true)
                                .setAutoCancel(false)
                                .setChannelId(CHANNEL_ID)
                                .setGroup(CHANNEL_ID)

                        val notification = builder.build()
                        // FLAG_NO_CLEAR keeps the notification from being removed by a clear-all
                        // action.
                        notification.flags = notification.flags or Notification.FLAG_NO_CLEAR or Notification.FLAG_ONGOING_EVENT
                        NotificationManagerCompat.from(this@OngoingNotificationJobService).notify(
                            NOTIFICATION_ID, notification)

                    } catch (e: NullPointerException) {
                        /* no-op */
                    }

                    // Runs even when a NullPointerException was swallowed above; false means the
                    // job is not retried through the backoff policy.
                    finishJob(false)
                }

            }
            else -> finishJob(true)

        }
    }

    /**
     * Reports completion for the stored jobParameters; reschedule true asks JobScheduler to run
     * the job again under its backoff policy.
     */
    private fun finishJob(reschedule: Boolean) {
        Logger.info("onFinishJob")
        jobFinished(jobParameters, reschedule)
    }

    /**
     * Re-applies the same fixed locale after a configuration change so resources keep resolving as
     * in attachBaseContext.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val locale = if (MarketUtils.isPortraitOnly) Locale("es", "US") else Locale("en", "US")

        Locale.setDefault(locale)
        val config = Configuration(resources.configuration).apply { this.setLocale(locale) }

        resources.updateConfiguration(config, resources.displayMetrics)

    }

    /**
     * Returning true tells JobScheduler that work continues on another thread and the job ends
     * only when finishJob is called; returning false ends it at once.
     */
    override fun onStartJob(params: JobParameters): Boolean {
        Logger.info("onStartJob")

        if (preferenceStorage.isOptedOut) {
            jobParameters = params
            CoroutineScope(Dispatchers.IO).launch {
                val selectedMarket = locationDao.currentLocation()

                // No stored current location means nothing to show, so the job is rescheduled.
                if (selectedMarket == null) {
                    finishJob(true)
                } else {
                    // Without consent, show an error notification that opens the app's settings
                    if (selectedMarket.isTwcLocationOne && (selectedMarket.isTwcLocationOne.not() || locationHelper.hasConsent(
                            this@OngoingNotificationJobService
                        ).not())
                    ) {

                        // The condition reduces to isTwcLocationOne and no consent: with
                        // isTwcLocationOne true and hasConsent false this branch runs, while a
                        // location with isTwcLocationOne false never takes it, whatever the
                        // consent state.
                        try {

                            NotificationManagerCompat.from(this@OngoingNotificationJobService).cancel(NOTIFICATION_ID)

                            // Opens the system settings page for this app's package so the user
                            // can grant the missing permission.
                            val intent = Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts(
                                    "package", packageName,
                                    null
                                )
                            )
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            val pendingIntent =
                                PendingIntent.getActivity(
                                    this@OngoingNotificationJobService,
                                    0, intent,
                                    PendingIntent.FLAG_IMMUTABLE
                                )

                            // Fixed layout with no data bound to it; the small icon below is
                            // chosen by MarketUtils.isPortraitOnly.
                            @SuppressLint("RemoteViewLayout") val contentView =
                                RemoteViews(
                                    packageName,
                                    R.layout.custom_error_ongoing_notification
                                )

                            val builder =
                                NotificationCompat.Builder(
                                    this@OngoingNotificationJobService,
                                    packageName
                                )
                                    .setPriority(Notification.PRIORITY_HIGH)
                                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                                    .setVibrate(null)
                                    .setSilent(true)
                                    .setWhen(System.currentTimeMillis())
                                    .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                                    .setSmallIcon(if (MarketUtils.isPortraitOnly) R.drawable.status_notification_icon_tlmd else R.drawable.status_notification_icon)
                                    .setCustomContentView(contentView)
                                    .setContentIntent(pendingIntent)
                                    .setOngoing(true)
                                    .setChannelId(CHANNEL_ID)
                                    .setAutoCancel(false)
                                    .setGroup(CHANNEL_ID)

                            val notification = builder.build()
                            notification.flags = notification.flags or Notification.FLAG_NO_CLEAR or Notification.FLAG_ONGOING_EVENT
                            NotificationManagerCompat.from(this@OngoingNotificationJobService).notify(
                                NOTIFICATION_ID, notification)

                        } catch (e: NullPointerException) {
                            /* no-op */
                        }
                        // Rescheduled so a later run can post the weather notification once
                        // consent is granted.
                        finishJob(true)
                    } else if (!selectedMarket.isSelected) finishJob(true) else {
                        try {
                            // Errors thrown before the main-thread launch, such as a failed icon
                            // download, are logged here and the job is rescheduled.
                            getLocationDetails(selectedMarket)
                        } catch (e: Throwable) {
                            Logger.error(e)
                            finishJob(true)
                        }

                    }
                }
            }
            // Work continues in the coroutine above, which finishes the job itself.
            return true
        } else {
            // Nothing is scheduled, so jobParameters stays unset and no work runs.
            return false
        }
    }

    /**
     * Called when the system stops the job early; returning true asks for it to be rescheduled.
     */
    override fun onStopJob(params: JobParameters): Boolean {
        finishJob(true)
        Logger.info("onStopJob")
        return true
    }
}
