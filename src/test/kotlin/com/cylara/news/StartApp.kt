package com.cylara.news

import com.cylara.news.network.server.LocalContentServer
import com.nbcuni.telemundostation.houston.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): starts the app under Robolectric as Android would (the manifest's
 * application, then the launcher activity) with the local content server running, waits for the
 * splash's config fetch, prints what the screen shows and writes target/screenshots/start.png.
 * Until the fragment component (app.di.FragmentInjector) is in the build it starts the
 * application and says so, as no fragment can be injected yet.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        // The content server stand-in the app's base_url points at (stubs/data/localserver).
        val server = LocalContentServer.startShared()
        println("local content server at ${server.baseUrl}")
        val app = RuntimeEnvironment.getApplication()
        println("started ${app.javaClass.name} (${app.packageName})")
        if (!StartPath.screensInBuild()) {
            println("the screens wait on the fragment component (app.di.FragmentInjector), which is not in the build yet")
            return
        }
        val activity = StartPath.launch().get()
        println("splash: ${StartPath.visibleTexts(activity.window.decorView)}")
        StartPath.waitUntil { StartPath.currentDestination(activity) != R.id.splashFragment }
        val destination = StartPath.currentDestination(activity)
        println("config requests: ${server.requests}")
        println("destination: ${destination?.let { app.resources.getResourceEntryName(it) }}")
        println("screen: ${StartPath.visibleTexts(activity.window.decorView)}")
        println("screenshot: ${StartPath.screenshot(activity, "start").path}")
    }
}
