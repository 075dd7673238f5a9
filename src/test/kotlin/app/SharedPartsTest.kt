/*
 * Checks several shared pieces under Robolectric: the in-app messaging DisplayControllerFactory,
 * PoolFactory's deque pool and ads callbacks, PsSeekMultiplexer in its seek, command and
 * failure-report roles, and the performance component's providers. The factory tests build
 * dependencies from InstanceProvider lambdas and module wrappers around directExecutor. Because
 * that executor runs work on the calling thread, controller creation and its failures surface
 * synchronously inside factory.get(). The seek tests search a synthetic three-second program
 * stream made by programStream. The provider test wires a PerfComponent from stub
 * ComponentProviders and compares identities.
 */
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
import app.dranetec.AppProvider
import app.dranetec.EventPublisherProvider
import app.dranetec.InstallationsProvider
import app.dranetec.PerfComponent
import app.dranetec.RemoteConfigManagerProvider
import app.dranetec.TransportProvider
import events.EventPublisher
import lazy.ComponentProvider
import transport.TransportFactory
import ps.extractor.PsSeekMultiplexer
import com.google.android.gms.internal.ads.dm1
import com.google.android.gms.internal.ads.k0_2
import com.google.android.gms.internal.ads.ql1
import com.google.android.gms.internal.ads.wq1
import com.google.android.gms.internal.ads.zzfio
import com.google.android.gms.internal.measurement.n5
import com.google.android.gms.internal.measurement.p_2
import com.google.android.gms.internal.measurement.s_2
import java.io.ByteArrayOutputStream
import sdk.ApplicationHolder
import sdk.ApplicationHolderInitProvider
import streams.EventStream
import java.util.ArrayDeque
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class SharedPartsTest {

    /**
     * Read on each access, so a provider lambda fetches the application at the moment it runs, not
     * when the test object is built.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Runs each task inline on the caller's thread; the controller test checks the factory hands
     * this exact instance through.
     */
    private val directExecutor = Executor { it.run() }

    /**
     * Each call builds a new repository with its own event streams and the standard schedulers, so
     * a provider wrapping it yields a distinct repository per call.
     */
    private fun repository() = CampaignRepository(
        EventsHolder(EventStream()), EventStream(), EventStream(), AppSchedulers.standard())

    /**
     * Only the repository provider comes from the caller; the rest build new objects per call, and
     * one listener feeds both FactoryModule and the Renderer.
     */
    private fun factory(repositoryProvider: InstanceProvider<*>, listener: Listener): DisplayControllerFactory =
        DisplayControllerFactory(
            repositoryProvider, InstanceProvider { Registry() }, InstanceProvider { Settings() },
            InstanceProvider { Installations(context) }, FactoryModule(listener),
            InstanceProvider { Renderer(listener) }, ExecutorModule(directExecutor))

    // App job: the app's start registers the in-app messaging controller, built through its factory.
    @Test
    fun appStartBuildsOneDisplayControllerThroughItsFactory() {
        // Setting up the init provider is the only step before the holder is queried, so the
        // controller found below must come from app startup, not from the test.
        Robolectric.setupContentProvider(ApplicationHolderInitProvider::class.java)
        val holder = ApplicationHolder.getInstance()
        val controller = holder.get(DisplayController::class.java)
        // Two lookups give one object: the holder keeps a single controller rather than building
        // one per get.
        assertSame(controller, holder.get(DisplayController::class.java))
        // A freshly registered controller has shown nothing yet.
        assertFalse(controller.displayed)
    }

    @Test
    fun everyGetBuildsANewControllerFromTheProviders() {
        val listener = Listener()
        val factory = factory(InstanceProvider { repository() }, listener)
        // Unlike the holder, the factory builds a new controller on every get().
        val first = factory.get() as DisplayController
        val second = factory.get() as DisplayController
        assertNotSame(first, second)
        // Listener and executor reach the controller as the same instances, not wrapped.
        assertSame(listener, first.listener)
        assertSame(directExecutor, first.executor)
    }

    @Test
    fun aFailingProviderStopsCreation() {
        var settingsAsked = false
        // The repository provider comes first and throws; settingsAsked records whether any later
        // provider was reached.
        val factory = DisplayControllerFactory(
            InstanceProvider { throw IllegalStateException("no repository") },
            InstanceProvider { Registry() }, InstanceProvider { settingsAsked = true; Settings() },
            InstanceProvider { Installations(context) }, FactoryModule(Listener()),
            InstanceProvider { Renderer(Listener()) }, ExecutorModule(directExecutor))
        try {
            factory.get()
            fail("expected the repository provider's failure")
        } catch (e: IllegalStateException) {
            // The provider's own exception reaches the caller unwrapped, message intact.
            assertEquals("no repository", e.message)
        }
        // The settings provider never ran, so creation stops at the first failing provider instead
        // of gathering every dependency first.
        assertFalse(settingsAsked)
    }

    @Test
    fun poolFactoryConstructsAFreshDequeEachTime() {
        // construct() returns a new empty ArrayDeque on each call, so two callers never share one
        // deque.
        val first = PoolFactory.INSTANCE.construct()
        val second = PoolFactory.INSTANCE.construct()
        assertTrue(first is ArrayDeque<*> && first.isEmpty())
        assertNotSame(first, second)
    }

    // The ads SDK calls its one-result callback as zza_5.
    @Test
    fun poolFactoryNotifiesAndReleasesThroughTheAdsCallbacks() {
        var notified = 0
        // Calling through the go0 type shows PoolFactory serves as that callback; the zo0 passed
        // in runs exactly once.
        val callback: go0 = PoolFactory.INSTANCE
        callback.zza_5(zo0 { notified++ })
        assertEquals(1, notified)
        var destroyed = false
        // ALT_INSTANCE answers the other callback, zzb, by invoking the na0 it is given.
        PoolFactory.ALT_INSTANCE.zzb(na0 { destroyed = true })
        assertTrue(destroyed)
        try {
            // Any argument that is not a zo0 ends in ClassCastException instead of being ignored.
            callback.zza_5("not a listener")
            fail("expected ClassCastException")
        } catch (expected: ClassCastException) {
        }
    }

    // An MPEG program stream of one pack per second (pack header with its clock reference, then one
    // 10-byte packet): 30 bytes a pack.
    private fun programStream(seconds: Int): ByteArray {
        val out = ByteArrayOutputStream()
        for (k in 1..seconds) {
            // Pack k carries clock 90000 * k, so packs 1, 2 and 3 sit at 1, 2 and 3 seconds, the
            // 1_000_000 and 3_000_000 microseconds the seek tests expect at the edges.
            val scr = 90000L * k
            out.write(byteArrayOf(0, 0, 1, 0xBA.toByte()))
            // The clock's 33 bits are spread over these five bytes, highest first, in pieces of 3,
            // 2, 8, 5, 2, 8 and 5 bits with constant bits ORed in between; the last five bytes are
            // the same for every pack.
            out.write(byteArrayOf(
                (0x44 or ((scr shr 30 and 7).toInt() shl 3) or (scr shr 28 and 3).toInt()).toByte(),
                (scr shr 20 and 0xFF).toByte(),
                (((scr shr 15 and 0x1F).toInt() shl 3) or 0x04 or (scr shr 13 and 3).toInt()).toByte(),
                (scr shr 5 and 0xFF).toByte(),
                (((scr and 0x1F).toInt() shl 3) or 0x04).toByte(),
                0x01, 0, 0, 0x03, 0xF8.toByte()))
            // Start code plus 10 header bytes, then a 6-byte packet header and 10 zero bytes: 4 +
            // 10 + 6 + 10 = 30 bytes a pack, so packs begin at 0, 30 and 60 and the stream ends at
            // byte 90.
            out.write(byteArrayOf(0, 0, 1, 0xE0.toByte(), 0, 10))
            out.write(ByteArray(10))
        }
        return out.toByteArray()
    }

    /**
     * Every seek searches the same 90-byte, three-pack stream.
     */
    private fun seek(targetUs: Long) = PsSeekMultiplexer(wq1()).a(k0_2(programStream(3)), targetUs)

    @Test
    fun programStreamSeekFindsThePackNearTheTarget() {
        // 2.05 s lies between the 2 s and 3 s packs; the expected range 30 until 60 is exactly the
        // second pack, which starts at byte 30.
        val found = seek(2_050_000L)
        assertEquals(0, found.a)
        assertTrue(found.c in 30L until 60L)
    }

    @Test
    fun programStreamSeekReportsTargetsOutsideTheWindow() {
        // 0.5 s is before the first clock and 10 s is past the last; each side gets its own code,
        // with the first pack's 1 s and byte 0 before, and the last pack's 3 s and the 90-byte end
        // after.
        val before = seek(500_000L)
        assertEquals(-1, before.a)
        assertEquals(1_000_000L, before.b)
        assertEquals(0L, before.c)
        val after = seek(10_000_000L)
        assertEquals(-2, after.a)
        assertEquals(3_000_000L, after.b)
        assertEquals(90L, after.c)
    }

    @Test
    fun interpreterPassesPlainValuesAndRejectsUnknownCommands() {
        // Built from a bare 6 and driven through evaluate rather than seek.
        val interpreter = PsSeekMultiplexer(6)
        val plain = p_2 { true }
        // A plain value comes back as the same object, not evaluated further.
        assertSame(plain, interpreter.evaluate(n5(), plain))
        try {
            // An s_2 naming no known command falls through to the fallback, which throws
            // IllegalArgumentException.
            interpreter.evaluate(n5(), s_2("noSuchCommand", ArrayList()))
            fail("expected the fallback to reject the command")
        } catch (expected: IllegalArgumentException) {
        }
    }

    @Test
    fun failedRequestIsReportedWithTheStoredError() {
        val error = IllegalStateException("timeout")
        val pending = ql1(zzfio(), "request")
        var reported: Throwable? = null
        // The callback receives the pending request's own id, its request text and the exact
        // Throwable given to the constructor.
        PsSeekMultiplexer(4, pending, error).zza_5(dm1 { id, request, e ->
            assertSame(pending.a, id); assertEquals("request", request); reported = e
        })
        assertSame(error, reported)
    }

    // The performance component's providers hand out what the component holds, the same each call.
    @Test
    fun perfProvidersHandOutTheComponentsParts() {
        // Stub providers that yield null; only their identity is compared.
        val transport = ComponentProvider<TransportFactory> { null }
        val events = ComponentProvider<EventPublisher> { null }
        val installations = Installations(context)
        // ApplicationHolder.initialize supplies the app the component holds and AppProvider must
        // return.
        val component = PerfComponent(ApplicationHolder.initialize(context), installations, transport, events)
        assertSame(component.app, AppProvider(component).get())
        assertSame(installations, InstallationsProvider(component).get())
        // Named the other way round: EventPublisherProvider hands out the transport factory's provider.
        assertSame(transport, EventPublisherProvider(component).get())
        assertSame(events, TransportProvider(component).get())
        val remoteConfig = RemoteConfigManagerProvider(component)
        // The remote-config provider returns one instance across calls rather than building one
        // per get.
        assertSame(remoteConfig.get(), remoteConfig.get())
    }
}
