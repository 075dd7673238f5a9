package app.async

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.cylara.news.HomeFragment
import com.cylara.news.StartPath
import com.cylara.news.deeplink.AppDeepLinkAction
import com.cylara.news.network.server.LocalContentServer
import com.nbcuni.telemundostation.houston.R
import imageloader.ImageLoadRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * ActionRunnable's jobs: a section link reaching home opens that section's feed (kind 1, posted
 * by home), and an image load sets the fetched image on its view (kind 2, run by ImageLoadRequest).
 */
@RunWith(RobolectricTestRunner::class)
class ActionRunnableTest {

    private fun home(activity: FragmentActivity): HomeFragment {
        assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) == R.id.homeFragment })
        val home = StartPath.fragments(activity.supportFragmentManager).filterIsInstance<HomeFragment>().first()
        assertTrue(StartPath.waitUntil { home.homeViewModel.tabBarItems != null && home.viewBinding!!.tabs.tabCount > 0 })
        return home
    }

    @Test
    fun aSectionLinkTheAppIsOpenedWithOpensThatSection() {
        val server = LocalContentServer.startShared()
        StartPath.markOnboardingDone()
        StartPath.startSdkComponents()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("cylara://term/news/weather")).putExtra("title", "Weather")
        val activity = Robolectric.buildActivity(Class.forName(StartPath.LAUNCHER).asSubclass(FragmentActivity::class.java), intent).setup().get()

        // Home routes the launch link as soon as its tabs are in place.
        assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) == R.id.section })
        val args = StartPath.navController(activity).currentBackStackEntry!!.arguments!!
        assertEquals("Weather", args.getString("title"))
        // The section id is the link's last path segment.
        assertEquals("weather", args.getString("id"))
        assertTrue(StartPath.waitUntil { server.requests.any { it.startsWith("/apps/mobile/v11/feeds/section/weather") } })
    }

    @Test
    fun openingASectionClosesTheSearchBox() {
        LocalContentServer.startShared()
        StartPath.markOnboardingDone()
        val activity = StartPath.launch().get()
        val home = home(activity)
        home.searchViewModel.openSearchBoxFb(true)

        home.routeDeepLink(uri = AppDeepLinkAction.SECTION to Uri.parse("cylara://category/sports"))

        assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) == R.id.section })
        assertEquals(false, home.searchViewModel.isFbSearchOpen.value)
        // Without a title the section opens under an empty one.
        assertEquals("", StartPath.navController(activity).currentBackStackEntry!!.arguments!!.getString("title"))
    }

    private fun pngFile(): File {
        val file = File.createTempFile("image", ".png").apply { deleteOnExit() }
        val bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    @Test
    fun anImageLoadSetsTheImageOnItsView() {
        val view = ImageView(RuntimeEnvironment.getApplication())
        var finished: Boolean? = null
        ImageLoadRequest(view, pngFile().toURI().toString()) { v, set -> assertTrue(v === view); finished = set }.execute()

        assertTrue(StartPath.waitUntil(5_000) { finished != null })
        assertEquals(true, finished)
        val bitmap = (view.drawable as BitmapDrawable).bitmap
        assertEquals(4, bitmap.width)
        assertEquals(Color.RED, bitmap.getPixel(1, 1))
    }

    @Test
    fun anUnreadableImageLeavesTheViewAndReportsNoImage() {
        val view = ImageView(RuntimeEnvironment.getApplication())
        var finished: Boolean? = null
        val missing = File(System.getProperty("java.io.tmpdir"), "no-such-image-${System.nanoTime()}.png")
        ImageLoadRequest(view, missing.toURI().toString()) { _, set -> finished = set }.execute()

        assertTrue(StartPath.waitUntil(5_000) { finished != null })
        assertEquals(false, finished)
        assertNull(view.drawable)
    }

    @Test
    fun aCancelledLoadSetsNothing() {
        val view = ImageView(RuntimeEnvironment.getApplication())
        var finished: Boolean? = null
        val request = ImageLoadRequest(view, pngFile().toURI().toString()) { _, set -> finished = set }
        request.cancel()
        request.execute()
        // The request is run with the load's own result, as the loader would after a late cancel.
        ActionRunnable(request, BitmapDrawable(view.resources, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)), 2, view).run()

        assertFalse(StartPath.waitUntil(1_000) { finished != null || view.drawable != null })
    }
}
