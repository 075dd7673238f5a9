package app

import android.content.Context
import app.inappmessaging.DisplayController
import app.inappmessaging.DisplayControllerFactory
import app.logging.PoolFactory
import com.google.android.gms.internal.ads.go0
import com.google.android.gms.internal.ads.na0
import com.google.android.gms.internal.ads.zo0
import executors.ExecutorModule
import installations.Installations
import messaging.AppSchedulers
import messaging.CampaignRepository
import messaging.EventsHolder
import messaging.FactoryModule
import messaging.Listener
import messaging.Registry
import messaging.Renderer
import messaging.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import provider.InstanceProvider
import sdk.ApplicationHolder
import sdk.ApplicationHolderInitProvider
import streams.EventStream
import java.util.ArrayDeque
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class SharedPartsTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    private val directExecutor = Executor { it.run() }

    private fun repository() = CampaignRepository(
        EventsHolder(EventStream()), EventStream(), EventStream(), AppSchedulers.standard())

    private fun factory(repositoryProvider: InstanceProvider<*>, listener: Listener): DisplayControllerFactory =
        DisplayControllerFactory(
            repositoryProvider, InstanceProvider { Registry() }, InstanceProvider { Settings() },
            InstanceProvider { Installations(context) }, FactoryModule(listener),
            InstanceProvider { Renderer(listener) }, ExecutorModule(directExecutor))

    // App job: the app's start registers the in-app messaging controller, built through its factory.
    @Test
    fun appStartBuildsOneDisplayControllerThroughItsFactory() {
        Robolectric.setupContentProvider(ApplicationHolderInitProvider::class.java)
        val holder = ApplicationHolder.getInstance()
        val controller = holder.get(DisplayController::class.java)
        assertSame(controller, holder.get(DisplayController::class.java))
        assertFalse(controller.displayed)
    }

    @Test
    fun everyGetBuildsANewControllerFromTheProviders() {
        val listener = Listener()
        val factory = factory(InstanceProvider { repository() }, listener)
        val first = factory.get() as DisplayController
        val second = factory.get() as DisplayController
        assertNotSame(first, second)
        assertSame(listener, first.listener)
        assertSame(directExecutor, first.executor)
    }

    @Test
    fun aFailingProviderStopsCreation() {
        var settingsAsked = false
        val factory = DisplayControllerFactory(
            InstanceProvider { throw IllegalStateException("no repository") },
            InstanceProvider { Registry() }, InstanceProvider { settingsAsked = true; Settings() },
            InstanceProvider { Installations(context) }, FactoryModule(Listener()),
            InstanceProvider { Renderer(Listener()) }, ExecutorModule(directExecutor))
        try {
            factory.get()
            fail("expected the repository provider's failure")
        } catch (e: IllegalStateException) {
            assertEquals("no repository", e.message)
        }
        assertFalse(settingsAsked)
    }

    @Test
    fun poolFactoryConstructsAFreshDequeEachTime() {
        val first = PoolFactory.INSTANCE.construct()
        val second = PoolFactory.INSTANCE.construct()
        assertTrue(first is ArrayDeque<*> && first.isEmpty())
        assertNotSame(first, second)
    }

    // The ads SDK calls its one-result callback as zza_5; PoolFactory writes it as zza.
    @Test
    fun poolFactoryNotifiesAndReleasesThroughTheAdsCallbacks() {
        var notified = 0
        val callback: go0 = PoolFactory.INSTANCE
        callback.zza_5(zo0 { notified++ })
        assertEquals(1, notified)
        var destroyed = false
        PoolFactory.ALT_INSTANCE.zzb(na0 { destroyed = true })
        assertTrue(destroyed)
        try {
            callback.zza_5("not a listener")
            fail("expected ClassCastException")
        } catch (expected: ClassCastException) {
        }
    }
}
