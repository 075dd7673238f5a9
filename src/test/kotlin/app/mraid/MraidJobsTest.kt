/*
 * Tests ad and map components with Robolectric fakes. The MRAID web view reports LOADING before a
 * client is set and creates a new controller for each client. The controller restyles dirty
 * overlays and publishes features only for envelopes whose view has a parent. The load callback is
 * driven through its registry, its engine swap and a binder transaction. The bid task turns ad
 * units and context into a request posted to a local HTTP endpoint and caches the bids, and the
 * close button hides a banner.
 */
package app.mraid

import android.view.View
import android.webkit.WebViewClient
import android.widget.FrameLayout
import app.ads.engine.LoadCallback
import app.cache2.CacheAdUnit
import app.callbacks.ViewActionClickListener
import app.criteo.*
import app.map.overlay.*
import cache.RequestBuilder
import com.adobe.marketing.mobile.media.internal.f1_2
import com.criteo.publisher.*
import com.criteo.publisher.adview.MraidState
import com.criteo.publisher.context.ContextData
import com.criteo.publisher.model.*
import com.criteo.publisher.util.AdUnitType
import com.google.android.gms.internal.ads.*
import com.mapbox.geojson.*
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.expressions.Expression.*
import com.sun.net.httpserver.HttpServer
import com.weather.pangea.geom.LatLng
import com.weather.pangea.model.overlay.*
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress
import java.net.ServerSocket

/** The MRAID web view and controller, the ads engine's load callback, Criteo's bid request and close button. */
@RunWith(RobolectricTestRunner::class)
class MraidJobsTest {
    private val context = RuntimeEnvironment.getApplication()

    private class AdWebView(context: android.content.Context) : MraidWebView(context, null) {
        val made = ArrayList<MraidController>()
        // Records every controller it creates so the tests can tell the instances apart.
        override fun createController(): MraidController = MraidControllerImpl(0).also { made += it }
    }

    /**
     * Circle marker with a dirty flag that the test sets and clearDirty resets, so the
     * controller's restyle pass can be observed.
     */
    private class Circle(private val id: String, var dirty: Boolean) : CircleMarker {
        override fun getId() = id
        override fun getGeoCenter() = LatLng(29.7, -95.4)
        override fun getMinimumZoom() = 0.0; override fun getMaximumZoom() = 22.0
        override fun getGeoPoint() = geoCenter; override fun getText() = "Houston $id"
        override fun getTextStyle() = TextStyle(0xFF112233.toInt(), 24f, 0.5f)
        override fun getFillStyle() = FillStyle(0xFFFF0000.toInt(), 0.8f); override fun getRadius() = 10f
        override fun getStrokeStyle(): StrokeStyle = StrokeStyleBuilder().setOpacity(0.6f).build()
        override fun isDirty() = dirty; override fun clearDirty() { dirty = false }
    }

    @Test
    fun webViewReportsLoadingUntilItsClientIsSetAndEachClientGetsAFreshController() {
        val view = AdWebView(context)
        assertEquals(MraidState.LOADING, view.getMraidController().getCurrentState())
        view.webViewClient = WebViewClient()
        // Setting the client creates exactly one controller, and the view returns that same
        // instance.
        assertSame(view.made.single(), view.getMraidController())
        view.webViewClient = WebViewClient()
        // A second client creates a second, distinct controller rather than reusing the first.
        assertNotSame(view.made[0], view.made[1])
    }

    @Test
    fun controllerRestylesDirtyOverlaysAndPublishesOnlyWhileTheMapIsAttached() {
        val styler = CircleOverlayStyler(context, com.weather.pangea.mapbox.renderer.overlay.LayerFactory())
        val controller = MraidControllerImpl(mapOf(Circle::class.java to styler))
        val source = FeatureSource()
        val old = Feature.fromGeometry(Point.fromLngLat(0.0, 0.0), null, "old").also { source.addFeature(it) }
        // This view is added to a FrameLayout so that it has a parent; b's view is left without
        // one.
        val attached = View(context).also { FrameLayout(context).addView(it) }
        val a = Circle("a", dirty = true)
        val b = Circle("b", dirty = true)
        val c = Circle("c", dirty = true)
        val envelopes = java.util.WeakHashMap<com.weather.pangea.model.overlay.Overlay, DataEnvelope>()
        // a's envelope starts with an old feature that is already in the source, so the run has to
        // replace it.
        envelopes[a] = DataEnvelope(attached, styler.style(a, Style(), source.sourceId, eq(get("id"), "a")), old)
        envelopes[b] = DataEnvelope(View(context), styler.style(b, Style(), source.sourceId, eq(get("id"), "b")))

        // Returns true because at least one overlay was restyled in this pass.
        assertTrue(controller.updateDirtyOverlays(listOf(a, b, c), Style(), envelopes, source))
        // a's old feature is replaced; b's map view is detached, so its feature stays on its envelope
        assertEquals(listOf("a"), source.features.map { it.id() })
        assertEquals("b", envelopes[b]!!.feature!!.id())
        // Overlays without an envelope stay dirty
        assertFalse(a.dirty || b.dirty)
        assertTrue(c.dirty)
        // Neither a nor b is dirty any more, so the second pass changes nothing and returns false.
        assertFalse(controller.updateDirtyOverlays(listOf(a, b), Style(), envelopes, source))
    }

    @Test
    fun controllerWalksABuiltInClassToTheJavaClassesOfItsSupertypes() {
        val kClass: Any = List::class
        // getDescriptor is called by reflection on the runtime KClass object to reach its internal
        // class descriptor.
        val list = kClass.javaClass.getMethod("getDescriptor").invoke(kClass) as ClassDescriptor
        val customizer = (DescriptorUtilsKt.getBuiltIns(list) as JvmBuiltIns).customizer
        val next = MraidControllerImpl(customizer, 0).b(list).map { DescriptorUtilsKt.getFqNameSafe(it as ClassDescriptor).asString() }
        // For kotlin.collections.List the walk yields exactly one Java class,
        // java.util.Collection.
        assertEquals(listOf("java.util.Collection"), next)
    }

    @Test
    fun loadCallbackKeepsTheFirstEntryOfAKeyAndSwapsTheJavascriptEngine() {
        val registry = LoadCallback(1)
        registry.register(f1_2(1, "play"))
        registry.register(f1_2(1, "pause"))
        // Both registrations use key 1; the first value stays and the second does not replace it.
        assertEquals("play", (registry.value as Map<*, *>).let { (it[1] as f1_2).b })

        val holder = fv().apply { i = 3 }
        val first = ev()
        val second = ev()
        LoadCallback(holder, first, 2, sm1("engine")).zza_5(mu_2())
        LoadCallback(holder, first, 2, sm1("engine")).zza_5(mu_2())
        // A repeated call with the same engine leaves the first engine not destroyable.
        assertFalse(first.destroyable)
        LoadCallback(holder, second, 2, sm1("engine")).zza_5(mu_2())
        // Only a call with a different engine marks the previous engine destroyable, and the
        // holder then refers to the new engine.
        assertTrue(first.destroyable)
        assertSame(second, holder.h)
        // The holder's i was set to 3 before the calls and reads 0 after the swap.
        assertEquals(0, holder.i)
    }

    @Test
    fun loadCallbackSendsTheServiceRequestThenItsTwoStringsInOrder() {
        val received = ArrayList<String?>()
        val service = object : android.os.Binder() {
            override fun onTransact(code: Int, data: android.os.Parcel, reply: android.os.Parcel?, flags: Int): Boolean {
                // enforceInterface rejects the call unless the same descriptor token was written
                // first, so the interface token is checked too.
                data.enforceInterface("ads.service")
                received += code.toString()
                // Under the usual AIDL convention, a leading int of 1 marks a parcelable that is
                // present; its two fields are recorded before the two plain strings.
                if (data.readInt() == 1) r30.CREATOR.createFromParcel(data).let { received += it.a; received += it.b }
                received += data.readString()
                received += data.readString()
                return true
            }
        }
        LoadCallback(h20("/home/banner", "{}"), "first", 0, "second").zza_5(i30(service, "ads.service"))
        // Expected order: transaction code 2, then the request's two values, then the two strings
        // in argument order.
        assertEquals(listOf("2", "/home/banner", "{}", "first", "second"), received)
    }

    /**
     * Builds a bid task for a 320x50 banner and a 320x480 interstitial, with one dotted context
     * key; the 42_000 returned by the override shows up again on the cached bid.
     */
    private fun bidTask(url: String, listener: c_2) = BidRequestTask(
        CdbClient(url),
        RequestBuilder(context, "B-123"),
        object : d_2() { override fun a() = 42_000L },
        listOf(CacheAdUnit(AdSize(320, 50), "/home/banner", AdUnitType.CRITEO_BANNER),
            CacheAdUnit(AdSize(320, 480), "/home/interstitial", AdUnitType.CRITEO_INTERSTITIAL)),
        ContextData(mapOf("content.url" to "https://example.org/news")),
        listener
    )

    @Test
    fun bidRequestWithoutABidderFailsCleanlyAndCachesNothing() {
        // Opening a server socket and closing it again yields a port with nothing listening, so
        // the request fails to connect.
        val port = ServerSocket(0).use { it.localPort }
        val sent = ArrayList<CdbRequest>()
        val listener = c_2 { sent += it }
        bidTask("http://localhost:$port/inapp/v2", listener).run()
        // The listener still gets the request that was built, with both slots.
        assertEquals(2, sent.single().slots.size)
        // With no response, nothing is cached.
        assertTrue(listener.bidCache.isEmpty())
    }

    @Test
    fun bidRequestSendsEverySlotAndCachesTheBidsWithTheirReceiptTime() {
        var body = ""
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // The handler saves the request body and answers with a single bid for the banner
        // placement.
        server.createContext("/inapp/v2") { exchange ->
            body = exchange.requestBody.bufferedReader().readText()
            val answer = """{"slots":[{"impId":"x","placementId":"/home/banner","cpm":"1.20","width":320,
                |"height":50,"displayUrl":"https://ads.example.org/a.js","ttl":60}]}""".trimMargin().toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        try {
            val listener = c_2 { }
            bidTask("http://localhost:${server.address.port}/inapp/v2", listener).run()
            val request = JSONObject(body)
            assertEquals(context.packageName, request.getJSONObject("publisher").getString("bundleId"))
            // Dotted context keys are sent as nested objects
            assertEquals("https://example.org/news",
                request.getJSONObject("publisher").getJSONObject("ext").getJSONObject("content").getString("url"))
            // The request also carries device data under user.ext.device, checked here through its
            // w field.
            assertTrue(request.getJSONObject("user").getJSONObject("ext").getJSONObject("device").has("w"))
            val slots = request.getJSONArray("slots")
            assertEquals("320x50", slots.getJSONObject(0).getJSONArray("sizes").getString(0))
            // Only the interstitial slot carries the interstitial flag; the banner slot leaves the
            // key out.
            assertFalse(slots.getJSONObject(0).has("interstitial"))
            assertTrue(slots.getJSONObject(1).getBoolean("interstitial"))
            // The banner's bid is cached under its placement id and carries the 42_000 from the
            // task's override.
            assertEquals(42_000L, listener.bidCache["/home/banner"]!!.m)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun closeButtonClosesTheBannerOnceAndLetsGoOfItsListener() {
        val banner = View(context)
        val controller = CriteoBannerMraidController(banner)
        val button = CloseButton(context)
        // The click listener ties the button to the banner controller; the 1 is passed as given.
        button.setOnClickListener(ViewActionClickListener(1, button, controller))
        button.performClick()
        assertEquals(View.GONE, banner.visibility)
        assertEquals(MraidState.HIDDEN, controller.state)
        // After the click the button has no listener left, so a further click has nothing to run.
        assertFalse(button.hasOnClickListeners())
    }
}
