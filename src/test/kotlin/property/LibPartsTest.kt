/*
 * Calls standalone helpers through their public methods and checks only observable results such as
 * stored preferences, files on disk, bitmap sizes, JSON text and recorded calls. Each test builds
 * its own objects. Shared preference files are cleared in finally blocks, and files go into a
 * TemporaryFolder so nothing carries over between tests. Classes with short generated-looking
 * names are only constructed and called as they stand, and the assertions judge them by their
 * effects.
 */
package property

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import org.robolectric.RuntimeEnvironment
import app.fs.DirectoryCreator
import app.image2.ConstantSizeResolver
import app.image3.DrawableUtils
import app.json.custom.CustomPropertiesPayload
import coil.size.Dimension
import coil.size.Scale
import coil.size.Size
import coil.size.d_2
import com.mapbox.mapboxsdk.style.expressions.Expression
import json.JsonValue
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlinx.coroutines.runBlocking
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import okio.buffer
import okio.buffer.a0_2
import okio.buffer.v_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import perf.config.ConfigPrefsCache
import androidx.compose.animation.IdentityOptOutHandler
import services.HttpResult
import app.data.DataStore2
import app.remoteconfig.RemoteConfigManager2
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.http.a_2
import android.widget.ImageView
import com.criteo.publisher.advancednative.i_2
import com.squareup.picasso.Picasso
import com.squareup.picasso.k_2
import com.squareup.picasso.m_2
import com.squareup.picasso.t_2
import push.tags.TagUpdateAction
import actions.ActionArguments
import actions.ActionValue
import values.Action
import reflection.ClassLoaderFinder
import reflection.finder.ClassFinder
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The first commit's library-like parts that nothing in the app calls yet, through their public
 * calls: property values, the performance config cache, the class finder, the directory-creating
 * file system, Coil's size pieces and drawable-to-bitmap, and the custom properties payload.
 */
@RunWith(RobolectricTestRunner::class)
class LibPartsTest {
    /**
     * JUnit creates a fresh folder before each test and deletes it afterwards.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * A getter rather than a stored value, so each use reads the current Robolectric application.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun propertyValueGivesPlainValuesAndComparesByKindNameAndValue() {
        assertEquals(true, PrimaryPropertyValue("text-allow-overlap", true).getValue())
        // An expression is not a plain value: getValue answers null.
        assertNull(PrimaryPropertyValue("circle-radius", Expression("get", "radius")).getValue())
        // Two separately built nested arrays compare equal, so the value is compared by content
        // all the way down.
        assertEquals(PrimaryPropertyValue("a", arrayOf(1, arrayOf("x"))), PrimaryPropertyValue("a", arrayOf(1, arrayOf("x"))))
        // Same name and same value, but a different kind of property value, so they are not equal.
        assertNotEquals(PrimaryPropertyValue("a", 1), SecondaryPropertyValue("a", 1))
        // toString prints the name, a colon and the value.
        assertEquals("a: 1", SecondaryPropertyValue("a", 1).toString())
    }

    @Test
    fun configPrefsCacheWritesEachKindOnceItsPrefsAreOpen() {
        val executor = Executors.newSingleThreadExecutor()
        val cache = ConfigPrefsCache(executor)
        cache.initPrefs(context)
        // An empty task queued behind the background work of initPrefs on the single thread;
        // waiting for it up to 5 s makes sure the prefs are open before the puts.
        executor.submit {}.get(5, TimeUnit.SECONDS)
        val prefs = context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE)
        try {
            // putLongConfig takes the value first and the key second, the reverse of the other put
            // methods.
            cache.putLongConfig(42L, "long")
            cache.putDoubleConfig("double", 1.0)
            cache.putBooleanConfig("flag", true)
            cache.putStringConfig("name", "value")
            assertEquals(42L, prefs.getLong("long", 0))
            // Doubles are kept as their raw long bits.
            assertEquals(0x3FF0000000000000L, prefs.getLong("double", 0))
            assertTrue(prefs.getBoolean("flag", false))
            assertEquals("value", prefs.getString("name", null))
            // Putting null removes the key instead of storing a null string.
            cache.putStringConfig("name", null)
            assertFalse(prefs.contains("name"))
        } finally {
            // Clearing the preference file keeps values out of later tests, and shutdownNow ends
            // the executor thread.
            prefs.edit().clear().commit()
            executor.shutdownNow()
        }
    }

    @Test
    fun classLoaderFinderFindsNestedClassesAndPackages() {
        // Uses the test's own class loader, so JDK classes such as java.util.Map are found.
        val finder = ClassLoaderFinder(javaClass.classLoader!!)
        // The nested class is asked for by its relative name Map.Entry and comes back with the
        // dotted fully qualified name.
        val entry = finder.findClass(ClassFinder.Request(ClassId(FqName("java.util"), FqName("Map.Entry"), false)))
        assertEquals("java.util.Map.Entry", entry?.fqName?.asString())
        // A class the loader does not have gives null rather than an exception.
        assertNull(finder.findClass(ClassFinder.Request(ClassId.topLevel(FqName("no.such.Thing")))))
        assertEquals("java.util", finder.findPackage(FqName("java.util")).fqName.asString())
    }

    @Test
    fun directoryCreatorMakesMissingParentsBeforeWritingAFile() {
        // Only root exists on disk; neither a nor b has been created yet.
        val root = tmp.newFolder("cache").toOkioPath()
        val file = root / "a" / "b" / "journal"
        val fs = DirectoryCreator(v_2(FileSystem.SYSTEM))
        // The journal is written through the wrapping file system; the next assertions show the
        // missing a/b directories were made and the text landed in the file.
        fs.k(a0_2(file)).buffer().use { it.writeUtf8("line") }
        assertTrue(FileSystem.SYSTEM.metadata(root / "a" / "b").isDirectory)
        assertEquals("line", FileSystem.SYSTEM.read(file) { readUtf8() })
    }

    @Test
    fun constantSizeResolverAnswersItsSize() {
        val size = d_2(Dimension(100), Dimension(50))
        val resolver = ConstantSizeResolver(size)
        // size is a suspend function, hence runBlocking; the answer is a Size of 100 by 50.
        assertEquals(Size(100, 50), runBlocking { resolver.size() })
        // Two resolvers built over equal sizes compare equal.
        assertEquals(ConstantSizeResolver(d_2(Dimension(100), Dimension(50))), resolver)
    }

    @Test
    fun drawableToBitmapScalesToFitAndReusesAFittingBitmap() {
        val source = Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888)
        val drawable = BitmapDrawable(context.resources, source)
        // Fitting 1000x500 into 500x500 with Scale.FIT uses the smaller factor, min(500/1000,
        // 500/500) = 0.5, which gives 500x250.
        val scaled = DrawableUtils.drawableToBitmap(drawable, Bitmap.Config.ARGB_8888, d_2(Dimension(500), Dimension(500)), Scale.FIT, false)
        assertEquals(500, scaled.width)
        assertEquals(250, scaled.height)
        // The original size asks for no scaling, so the drawable's own bitmap comes back.
        assertSame(source, DrawableUtils.drawableToBitmap(drawable, Bitmap.Config.ARGB_8888, d_2.ORIGINAL, Scale.FIT, false))
    }

    @Test
    fun customPropertiesPayloadPutsItsValueUnderCustom() {
        val payload = CustomPropertiesPayload(JsonValue.e0("blue"))
        // The string value appears under the custom key in the serialized JSON.
        assertEquals("{\"custom\":\"blue\"}", payload.toJsonValue().toString())
        // A JSON null is left out.
        assertEquals("{}", CustomPropertiesPayload(JsonValue.NULL).toJsonValue().toString())
    }

    /**
     * Records each tag call with a label instead of applying it, so the test can check both the
     * order and the content.
     */
    private class RecordingTags : TagUpdateAction() {
        val calls = mutableListOf<Pair<String, Any>>()
        override fun setChannelTags(tags: HashMap<String, Set<String>>) { calls += "channel" to tags }
        override fun setNamedUserTags(tags: HashMap<String, Set<String>>) { calls += "named_user" to tags }
        override fun setTags(tags: HashSet<String>) { calls += "device" to tags }
    }

    private fun args(value: Any?) = ActionArguments(ActionValue(Action.wrap(value)))

    @Test
    fun tagUpdateActionAppliesEachFormItIsGiven() {
        val action = RecordingTags()
        // Both null and a bare number are rejected.
        assertFalse(action.acceptsArguments(args(null)))
        assertFalse(action.acceptsArguments(args(3)))
        // A single string becomes a one-tag device set, and in the list the non-string 7 is
        // dropped.
        action.run(args("sports"))
        action.run(args(listOf("news", 7)))
        action.run(args(mapOf(
            "channel" to mapOf("teams" to listOf("a", "b"), "" to listOf("x"), "empty" to emptyList<String>()),
            "named_user" to mapOf("cities" to listOf("houston")),
            "device" to listOf("weather", false))))
        // In the map form, the group with an empty name and the group with no tags are dropped,
        // and so is false in the device list; the calls arrive in the order channel, named user,
        // device.
        assertEquals(listOf(
            "device" to hashSetOf("sports"),
            "device" to hashSetOf("news"),
            "channel" to hashMapOf("teams" to setOf("a", "b")),
            "named_user" to hashMapOf("cities" to setOf("houston")),
            "device" to hashSetOf("weather")), action.calls)
    }

    @Test
    fun picassoActionsShowTheBitmapOrErrorAndReleaseTheirHandleOnce() {
        var completions = 0
        val picasso = Picasso(context, false)
        val view = ImageView(context)
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        // The first completion puts the bitmap on the view; the later error call must not add a
        // second completion, so the count stays at 1.
        val load = m_2(picasso, view, t_2(null, 0), "key", i_2(i_2.Handle { completions++ }))
        load.b(bitmap, Picasso.LoadedFrom.NETWORK)
        assertSame(bitmap, (view.drawable as BitmapDrawable).bitmap)
        load.c(IllegalStateException("late"))
        assertEquals(1, completions)

        val failing = m_2(picasso, view, t_2(null, 0), "key", null)
        val error = android.graphics.drawable.ColorDrawable(android.graphics.Color.RED)
        failing.h = error
        failing.c(IllegalStateException("offline"))
        // After the failure the view shows the error drawable set just before.
        assertSame(error, view.drawable)

        val fetch = k_2(picasso, t_2(null, 0), "key")
        fetch.n = i_2(i_2.Handle { completions++ })
        fetch.c(null)
        fetch.b(bitmap, Picasso.LoadedFrom.DISK)
        // Across the failure and the success the fetch adds exactly one completion, which brings
        // the total to 2.
        assertEquals(2, completions)
        fetch.a()
        assertTrue(fetch.l)
        assertNull(fetch.n)
    }

    @Test
    fun runtimeConfigTakesTheRemoteDeviceUrlElseFallsBackWhenAllowed() {
        // A separate preference file keeps stored remote config away from other tests and is
        // cleared in finally.
        val prefs = context.getSharedPreferences("lib-parts-airship", Context.MODE_PRIVATE)
        val options = AirshipConfigOptions()
        try {
            val manager = RemoteConfigManager2({ options }, a_2(), DataStore2(prefs)) { 1 }
            // With nothing stored, the URL equals the value from the options.
            assertEquals(options.c, manager.getRemoteValue().url)
            prefs.edit().putString("com.urbanairship.config.REMOTE_CONFIG_KEY",
                "{\"airship_config\":{\"device_api_url\":\"https://device.example.com/\"}}").commit()
            // The stored config is read once and kept.
            assertEquals(options.c, manager.getRemoteValue().url)
            val fresh = RemoteConfigManager2({ options }, a_2(), DataStore2(prefs)) { 1 }
            // A new manager reads the stored config and answers its device API URL.
            assertEquals("https://device.example.com/", fresh.getRemoteValue().url)
            // An app that requires the initial remote config gets no fallback URL.
            options.A = true
            prefs.edit().clear().commit()
            // With the requirement flag set and no stored config, no URL comes back.
            assertNull(RemoteConfigManager2({ options }, a_2(), DataStore2(prefs)) { 1 }.getRemoteValue().url)
        } finally {
            prefs.edit().clear().commit()
        }
    }

    @Test
    fun identityOptOutHandlerClosesEveryResult() {
        var closed = 0
        // Each result counts its close call.
        fun result(code: Int) = object : HttpResult {
            override fun responseCode() = code
            override fun close() { closed++ }
        }
        val handler = IdentityOptOutHandler()
        handler.onResult(result(200))
        handler.onResult(result(503))
        // Null is accepted and closes nothing, so three calls give two closes.
        handler.onResult(null)
        assertEquals(2, closed)
    }
}
