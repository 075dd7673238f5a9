/*
 * Checks the fallback of the static CustomTabsLauncher.launch: when a link is launched from a
 * plain Robolectric activity, it opens in BrowserActivity instead. The test reads the started
 * intent back from the shadow activity and checks the component and the three string extras the
 * launcher fills.
 */
package app.customtabs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.cylara.news.browser.BrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CustomTabsLauncherTest {
    @Test
    fun withoutACustomTabsBrowserTheLinkOpensInTheAppBrowser() {
        val context = Robolectric.buildActivity(Activity::class.java).setup().get()
        CustomTabsLauncher.launch(
            CustomTabsLauncher(context), context, CustomTabsIntent.Builder().build(),
            Uri.parse("https://example.org/story")
        )

        val started: Intent = shadowOf(context).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, started.component?.className)
        assertEquals("https://example.org/story", started.getStringExtra("args_url"))
        // When only a uri is given, the title and share url extras are empty strings, not null.
        assertEquals("", started.getStringExtra("args_title"))
        assertEquals("", started.getStringExtra("args_share_url"))
    }
}
