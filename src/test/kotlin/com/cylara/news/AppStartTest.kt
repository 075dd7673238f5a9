package com.cylara.news

import android.app.NotificationManager
import android.content.Context
import com.cylara.news.analytics.parsely.ParselyAnalyticsKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The application's start as Android runs it: NbcNews is built around the hand-written graph
 * (AppComponent through Hilt_NbcNews), its injected members are set before its onCreate goes on,
 * and onCreate makes the push and ongoing notification channels, the device id and the Parse.ly
 * tracker, and hands WorkManager the graph's worker factory.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startingTheAppInjectsItAndMakesItsChannels() {
        val app = RuntimeEnvironment.getApplication() as NbcNews

        val channels = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNotNull(channels.getNotificationChannel(app.packageName))
        assertEquals(NotificationManager.IMPORTANCE_HIGH,
            channels.getNotificationChannel("com.cylara.news.ONGOING_NOTIFICATION").importance)
        assertNotNull(app.preferenceStorage.getDeviceId())
        assertTrue(app.analyticsDispatcher.trackers.any { it is ParselyAnalyticsKit })
        assertSame(app.hiltWorkerFactory, app.workManagerConfiguration.workerFactory)
    }
}
