package app.customtabs

import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.cylara.news.browser.BrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A link opened in a Custom Tab falls back to the app's own BrowserActivity when no installed
 * browser offers the Custom Tabs service (none is installed under Robolectric).
 */
@RunWith(RobolectricTestRunner::class)
class CustomTabsLauncherTest {

    @Test
    fun withoutACustomTabsBrowserTheLinkOpensInTheAppBrowser() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val launcher = CustomTabsLauncher(activity)

        CustomTabsLauncher.launch(launcher, activity, CustomTabsIntent.Builder().build(), Uri.parse("https://example.com/story"))

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, started.component?.className)
        assertEquals("https://example.com/story", started.getStringExtra("args_url"))
        assertEquals("", started.getStringExtra("args_title"))
        assertEquals("", started.getStringExtra("args_share_url"))
    }
}
