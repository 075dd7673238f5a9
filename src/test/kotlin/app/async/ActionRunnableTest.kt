/*
 * Launches the app's launcher activity against LocalContentServer and checks that section deep
 * links end on the section destination with the expected title and id arguments; it also runs
 * ActionRunnable directly to see how a loaded image is applied to an ImageView. StartPath supplies
 * the helpers: markOnboardingDone lets launches reach home, currentDestination and navController
 * read navigation state, and waitUntil waits for a condition, with an optional timeout, returning
 * whether it held. Image tests learn the outcome from the ImageLoadRequest callback, whose Boolean
 * says whether a drawable was set.
 */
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

/**
 * ActionRunnable's jobs: a section link reaching home opens that section's feed (kind 1, posted
 * by home), and a loaded image is set on its view (kind 2).
 */
@RunWith(RobolectricTestRunner::class)
class ActionRunnableTest {

    /**
     * Waits for the home destination, then for home's tab bar to fill, so routeDeepLink is only
     * called once its tabs are in place.
     */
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
        // The title travels as an intent extra; the link's path ends in weather.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("app://term/news/weather")).putExtra("title", "Weather")
        val activity = Robolectric.buildActivity(Class.forName(StartPath.LAUNCHER).asSubclass(FragmentActivity::class.java), intent).setup().get()

        // Home routes the launch link as soon as its tabs are in place.
        assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) == R.id.section })
        val args = StartPath.navController(activity).currentBackStackEntry!!.arguments!!
        assertEquals("Weather", args.getString("title"))
        // The section id is the link's last path segment.
        assertEquals("weather", args.getString("id"))
        // Opening the section also requests its feed from the local server under the section id.
        assertTrue(StartPath.waitUntil { server.requests.any { it.startsWith("/apps/mobile/v11/feeds/section/weather") } })
    }

    @Test
    fun openingASectionClosesTheSearchBox() {
        LocalContentServer.startShared()
        StartPath.markOnboardingDone()
        val activity = StartPath.launch().get()
        val home = home(activity)
        // Opens the search box first, so the test can check that routing a section closes it.
        home.searchViewModel.openSearchBoxFb(true)

        // uri pairs the action kind with the link.
        home.routeDeepLink(uri = AppDeepLinkAction.SECTION to Uri.parse("app://category/sports"))

        assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) == R.id.section })
        assertEquals(false, home.searchViewModel.isFbSearchOpen.value)
        // Without a title the section opens under an empty one.
        assertEquals("", StartPath.navController(activity).currentBackStackEntry!!.arguments!!.getString("title"))
    }

    @Test
    fun aSectionLinkWithATrailingSlashAndAQueryOpensThatSection() {
        LocalContentServer.startShared()
        StartPath.markOnboardingDone()
        val activity = StartPath.launch().get()
        // Trailing slash and query do not change the id, which is still sports.
        home(activity).routeDeepLink(uri = AppDeepLinkAction.SECTION to Uri.parse("app://category/sports/?ref=push"))

        assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) == R.id.section })
        assertEquals("sports", StartPath.navController(activity).currentBackStackEntry!!.arguments!!.getString("id"))
    }

    /**
     * A 4 by 3 bitmap filled red, so reading any pixel shows whether this drawable reached the
     * view.
     */
    private fun redImage(view: ImageView) =
        BitmapDrawable(view.resources, Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })

    @Test
    fun aLoadedImageIsSetOnItsView() {
        val view = ImageView(RuntimeEnvironment.getApplication())
        var finished: Boolean? = null
        val request = ImageLoadRequest(view) { v, set -> assertTrue(v === view); finished = set }
        // Kind 2 is the image case; run is called on the test thread and the outcome is awaited
        // through the callback.
        ActionRunnable(request, redImage(view), 2, view).run()

        assertTrue(StartPath.waitUntil(5_000) { finished != null })
        assertEquals(true, finished)
        // Pixel 1,1 lies inside the 4 by 3 bitmap and must be red.
        assertEquals(Color.RED, (view.drawable as BitmapDrawable).bitmap.getPixel(1, 1))
    }

    @Test
    fun aLoadWithoutAnImageLeavesTheViewAndReportsNoImage() {
        val view = ImageView(RuntimeEnvironment.getApplication())
        var finished: Boolean? = null
        // With a null drawable the callback reports false and the view is left without one.
        ActionRunnable(ImageLoadRequest(view) { _, set -> finished = set }, null, 2, view).run()

        assertTrue(StartPath.waitUntil(5_000) { finished != null })
        assertEquals(false, finished)
        assertNull(view.drawable)
    }

    @Test
    fun aCancelledLoadSetsNothing() {
        val view = ImageView(RuntimeEnvironment.getApplication())
        var finished: Boolean? = null
        val request = ImageLoadRequest(view) { _, set -> finished = set }
        // Marks the request cancelled before run, while holding the state object's lock.
        synchronized(request.state) { request.state.cancelled = true }
        ActionRunnable(request, redImage(view), 2, view).run()

        // Within 1 s neither the callback fires nor a drawable appears, so waitUntil must time out
        // and return false.
        assertFalse(StartPath.waitUntil(1_000) { finished != null || view.drawable != null })
    }
}
