package com.cylara.news

import com.cylara.news.network.server.LocalContentServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The start command (README): starts the app under Robolectric as Android would and prints what it shows.
 * The application class and launcher activity are not in the build yet: it starts the application
 * the manifest names and says so.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        // The content server stand-in the app's base_url points at (stubs/data/localserver).
        val server = LocalContentServer.startShared()
        println("local content server at ${server.baseUrl}")
        val app = RuntimeEnvironment.getApplication()
        println("started ${app.javaClass.name} (${app.packageName}); NbcNews and HomeActivity are not in the build yet")
    }
}
