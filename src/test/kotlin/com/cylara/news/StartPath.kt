package com.cylara.news

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.nbcuni.telemundostation.houston.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.net.ConnectivityManager
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.net.NetworkCapabilities
import org.robolectric.android.controller.ActivityController
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import sdk.ApplicationHolderInitProvider
import com.urbanairship.UrbanAirshipProvider
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.AppInitializer
import android.os.Bundle
import androidx.core.os.bundleOf
import java.io.File
import java.time.Duration

/**
 * Starting the app as Android does under Robolectric: the application the manifest names, then
 * the launcher activity; helpers to wait for the config fetch and read what the screen shows.
 * The application and activity are named, not referenced, so this compiles before they join the
 * build.
 */
object StartPath {
    const val APPLICATION = "com.cylara.news.NbcNews"
    const val LAUNCHER = "com.cylara.news.HomeActivity"

    /** Whether the manifest's application class is the app's own (it is once NbcNews is in the build). */
    fun appInBuild(): Boolean = RuntimeEnvironment.getApplication().javaClass.name == APPLICATION

    /**
     * Whether the screens can start: the fragment component (app.di.FragmentInjector) that
     * injects every fragment, the splash included, is in the build.
     */
    fun screensInBuild(): Boolean =
        appInBuild() && runCatching { Class.forName("app.di.FragmentInjector") }.isSuccess

    /** Creates, starts and resumes the launcher activity. */
    fun launch(): ActivityController<out FragmentActivity> {
        startSdkComponents()
        return Robolectric.buildActivity(Class.forName(LAUNCHER).asSubclass(FragmentActivity::class.java)).setup()
    }

    /**
     * What the manifest's init content providers do before the application starts on a device
     * (Robolectric runs no content providers): Firebase is initialized, the component holder
     * is made with its components registered and the process lifecycle is started. Firebase keeps
     * its app for the whole JVM, so it is set up once. Compose's UI dispatcher starts with nothing
     * marked as posted, as in a new process ([ComposeUiDispatcherReset]).
     */
    fun startSdkComponents() {
        ComposeUiDispatcherReset.clearMarks()
        bindFirebaseSessionsService()
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        }
        Robolectric.setupContentProvider(ApplicationHolderInitProvider::class.java)
        Robolectric.setupContentProvider(UrbanAirshipProvider::class.java) // Airship takes off
        // The app runs in its default process, named after the package as Android names it
        // (Robolectric leaves the application info's name empty), so WorkManager runs work here.
        val app = RuntimeEnvironment.getApplication()
        ShadowApplication.setProcessName(app.packageName)
        app.applicationInfo.processName = app.packageName
        // The manifest's androidx.startup provider starts the process lifecycle, whose ON_CREATE
        // has the app's process observer fetch the config (and with it the watch tab's page), also
        // when the config is already kept and the splash fetches none. It is handed the provider's
        // entry for that initializer alone (the app, a WorkManager configuration provider, starts
        // WorkManager itself). The process lifecycle lives as long as the JVM, so it starts once.
        AppInitializer::class.java.getDeclaredMethod("discoverAndInitialize", Bundle::class.java)
            .apply { isAccessible = true }
            .invoke(AppInitializer.getInstance(app), bundleOf(ProcessLifecycleInitializer::class.java.name to "androidx.startup"))
    }

    /**
     * Binding the manifest's Firebase sessions service hands its client the service's binder, as
     * Android does (Robolectric binds a service only to a binder it is given; with none, the
     * client's first message fails on a background thread).
     */
    private fun bindFirebaseSessionsService() {
        val app = RuntimeEnvironment.getApplication()
        val name = ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService")
        val intent = Intent().setComponent(name)
        val service = Robolectric.buildService(Class.forName(name.className).asSubclass(Service::class.java), intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(intent))
    }

    /** The device is on a validated internet connection, as work with a network constraint needs. */
    fun online() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    fun navController(activity: FragmentActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.homeContainer) as NavHostFragment).navController

    /**
     * Runs the main looper until [condition] holds (the config fetch runs on an IO thread and
     * reports on the main thread), at most [timeoutMs].
     */
    fun waitUntil(timeoutMs: Long = 20_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // The main looper's clock moves on with the wait, so messages posted with a delay
            // (a retry on the next frame, a poll) run as they would on a device.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return true
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return condition()
    }

    /** Every fragment under [fm], child fragments included, each before its children. */
    fun fragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    fun currentDestination(activity: FragmentActivity): Int? = navController(activity).currentDestination?.id

    /** The texts of the visible text views under [view], in layout order. */
    fun visibleTexts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        val children = if (view is ViewGroup) (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) } else emptyList()
        return own + children
    }

    /** Draws the activity's window into target/screenshots/[name].png and returns the file. */
    fun screenshot(activity: FragmentActivity, name: String): File {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val out = File("target/screenshots/$name.png").apply { parentFile!!.mkdirs() }
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return out
    }

    /** Marks onboarding as done in the app's settings file, as a run after onboarding finds it. */
    fun markOnboardingDone() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.getString(R.string.app_name), android.content.Context.MODE_PRIVATE)
            .edit().putBoolean("pref_onboarding", true).commit()
        // A returning user has a consent choice saved (as the consent SDK stand-in keeps it): no banner
        app.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", android.content.Context.MODE_PRIVATE)
            .edit().putString("OT_INTERACTION_TYPE", "Banner - Allow All").commit()
    }
}
