/*
 * Tests that the messaging service turns the data of an incoming push into a posted notification,
 * or posts none when the data cannot make one. Each test builds a fresh service, hands it a
 * RemoteMessage that carries only a data map, and then reads what the shadowed NotificationManager
 * holds.
 */
package com.cylara.news.service

import android.app.Application
import com.cylara.news.StartPath
import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A Firebase message as FirebaseMessagingService hands it to the app's service, which its Hilt
 * base injects from the application's graph.
 */
@RunWith(RobolectricTestRunner::class)
class NbcFirebaseMessagingServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Runs before each test, so its setup is in place before any service is created.
     */
    @Before
    fun startSdk() = StartPath.startSdkComponents()

    private fun service(): NbcFirebaseMessagingService {
        // create() runs the service's onCreate as the system would before delivering a message,
        // and each call returns a new instance.
        return Robolectric.buildService(NbcFirebaseMessagingService::class.java).create().get()
    }

    /**
     * Sender and message id are fixed, so the tests differ only in the data map.
     */
    private fun push(data: Map<String, String>) =
        RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId("m1").setData(data).build()

    @Test
    fun newsPushBecomesANotification() {
        service().onMessageReceived(push(mapOf("com.urbanairship.push.ALERT" to "Storm warning downtown")))

        // single() fails the test unless exactly one notification was posted.
        val posted = shadowOf(notificationManager).allNotifications.single()
        assertEquals("Storm warning downtown", shadowOf(posted).contentText)
    }

    @Test
    fun twcAlertWithAnUnknownTypeShowsNothing() {
        service().onMessageReceived(push(mapOf("typ" to "x", "locAlias" to "Houston")))

        assertEquals(0, shadowOf(notificationManager).allNotifications.size)
    }

    @Test
    fun twcAlertNamingNoStringShowsNothing() {
        // A known type with a locKey that matches no string must still post nothing.
        service().onMessageReceived(push(mapOf("typ" to "5", "locAlias" to "Houston", "locKey" to "no_such_key", "radius" to "5")))

        assertEquals(0, shadowOf(notificationManager).allNotifications.size)
    }
}
