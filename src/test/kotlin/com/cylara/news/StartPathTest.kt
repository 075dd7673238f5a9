package com.cylara.news

import android.view.View
import android.widget.TextView
import com.cylara.news.network.server.LocalContentServer
import com.nbcuni.telemundostation.houston.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The start job, as Android starts the app: splash, config fetch from the local content server,
 * then onboarding on a first run and home with the config's tabs on a later run; a failed fetch
 * shows the retry button and a retry fetches again. Skipped until the fragment component that
 * injects the splash is in the build.
 */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {
    private var server: LocalContentServer? = null

    private fun startServer() = LocalContentServer(File("stubs/data/localserver"), LocalContentServer.DEFAULT_PORT)
        .also { it.start(); server = it }

    @Before
    fun screensAreInTheBuild() = assumeTrue("the fragment component is not in the build yet", StartPath.screensInBuild())

    @After
    fun stopServer() {
        server?.stop()
    }

    @Test
    fun firstRunFetchesTheConfigAndGoesToOnboarding() {
        startServer()
        val activity = StartPath.launch().get()

        // The splash leaves once the fetch is done (it may be done before the activity resumes).
        assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) != R.id.splashFragment })

        assertEquals(R.id.onboardingFragment, StartPath.currentDestination(activity))
    }

    @Test
    fun laterRunGoesHomeWithTheConfigTabs() {
        startServer()
        StartPath.markOnboardingDone()
        val activity = StartPath.launch().get()

        assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) == R.id.homeFragment })

        val texts = StartPath.visibleTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("News", "Weather")))
    }

    @Test
    fun failedFetchShowsRetryAndRetryFetchesAgain() {
        // No server yet: the fetch fails.
        val activity = StartPath.launch().get()
        val retry = activity.findViewById<View>(R.id.retry)
        assertTrue(StartPath.waitUntil { retry.visibility == View.VISIBLE })
        assertEquals(R.id.splashFragment, StartPath.currentDestination(activity))

        val server = startServer()
        retry.findViewById<TextView>(R.id.retryButton).performClick()

        assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) != R.id.splashFragment })
        assertEquals(View.GONE, retry.visibility)
        assertEquals(1, server.requests.count { it.startsWith("/apps/mobile/v11/config") })
    }
}
