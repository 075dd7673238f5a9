package alerts

import android.content.Context
import android.os.Bundle
import com.cylara.news.core.SharedPreferenceStorage
import com.cylara.news.core.utils.MarketUtils
import messages.AppContainer
import messages.Message
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The alerts tab's badge shows while the inbox holds an alert newer than the last look at the alerts. */
@RunWith(RobolectricTestRunner::class)
class AlertBadgeTest {

    private val app = RuntimeEnvironment.getApplication()

    private val settings by lazy {
        MarketUtils.source = object : MarketUtils {
            override val versionName = "7.13"
            override val isPortraitOnly = false
            override val isPhone = false
            override val isInternalBuild = false
            override val isDebug = false
            override val isTablet = false
            override val language = "en"
            override val flavor = "nbc"
        }
        SharedPreferenceStorage(app, lazy { app.getSharedPreferences("badge", Context.MODE_PRIVATE) })
    }

    @Test
    fun aNewAlertShowsTheBadgeUntilTheAlertsAreSeen() {
        val inbox = AppContainer.getInstance().inbox
        // The inbox is one per process: the new alert comes after whatever it already holds.
        val seen = inbox.fetchMessages(null).maxOfOrNull { it.timestamp } ?: 0L
        settings.setLastSyncTime(seen)
        assertFalse(AlertBadge.shouldShow(settings))

        inbox.addMessage(Message("storm-1", "Storm warning", seen + 1_000L, Bundle()))
        assertTrue(AlertBadge.shouldShow(settings))

        settings.setLastSyncTime(seen + 1_000L)
        assertFalse(AlertBadge.shouldShow(settings))
    }
}
