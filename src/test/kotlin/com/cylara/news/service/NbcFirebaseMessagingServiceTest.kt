package com.cylara.news.service

import android.app.Application
import com.cylara.news.StartPath
import android.app.NotificationManager
import android.content.Context
import com.cylara.news.core.SharedPreferenceStorage
import com.cylara.news.core.utils.MarketUtils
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
 * A Firebase message as FirebaseMessagingService hands it to the app's service. The preference
 * field is set by hand until the service graph is joined.
 */
@RunWith(RobolectricTestRunner::class)
class NbcFirebaseMessagingServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Before
    fun registerMarket() {
        StartPath.startSdkComponents()
        MarketUtils.source = object : MarketUtils {
            override val versionName = "7.13"
            override val isPortraitOnly = false
            override val isPhone = true
            override val isInternalBuild = false
            override val isDebug = false
            override val isTablet = false
            override val language = "en"
            override val flavor = "nbc"
        }
    }

    private fun service(): NbcFirebaseMessagingService {
        val controller = Robolectric.buildService(NbcFirebaseMessagingService::class.java)
        controller.get().apply {
            injected = true
            preferenceStorage = SharedPreferenceStorage(app, lazy { app.getSharedPreferences("test", Context.MODE_PRIVATE) })
        }
        return controller.create().get()
    }

    private fun push(data: Map<String, String>) =
        RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId("m1").setData(data).build()

    @Test
    fun newsPushBecomesANotification() {
        service().onMessageReceived(push(mapOf("com.urbanairship.push.ALERT" to "Storm warning downtown")))

        val posted = shadowOf(notificationManager).allNotifications.single()
        assertEquals("Storm warning downtown", shadowOf(posted).contentText)
    }

    @Test
    fun twcAlertWithAnUnknownTypeShowsNothing() {
        service().onMessageReceived(push(mapOf("typ" to "x", "locAlias" to "Houston")))

        assertEquals(0, shadowOf(notificationManager).allNotifications.size)
    }
}
