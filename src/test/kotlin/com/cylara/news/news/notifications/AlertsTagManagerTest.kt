package com.cylara.news.news.notifications

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.media.Tag
import com.urbanairship.UAirship
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlertsTagManagerTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun userTagChoicesReachThePushChannelOnce() {
        UAirship.takeOff(app)
        val channel = UAirship.shared().channel
        channel.editTags().addTag("sports").addTag("legacy").apply()
        val manager = PushNotificationTagsManager(app)
        manager.saveTags(listOf(
            Tag(1, "breaking", enabled = true, isUserPreferenceEnable = true),
            Tag(2, "sports", enabled = true, isUserPreferenceEnable = false),
            Tag(3, "legacy", enabled = false, isUserPreferenceEnable = false)
        ))

        manager.initializeCustomTags()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(setOf("breaking", "legacy"), channel.tags)

        // Once synced, later starts leave the channel to the settings screen's own edits.
        channel.editTags().removeTag("breaking").apply()
        manager.initializeCustomTags()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(setOf("legacy"), channel.tags)
    }
}
