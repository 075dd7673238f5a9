/*
 * Gathers unrelated helpers in one singleton: intent checks and PendingIntent builders, null
 * checks for injected components, a fill-the-buffer stream read, a native CPU architecture probe,
 * a coroutine resume helper, a named-function call dispatcher, hex encoding, and attribute-id
 * arrays for two views. The object also implements several interfaces; its FileCache methods store
 * nothing and find nothing. The only mutable state is authority, filled on the first isBranchLink
 * call whose intent has a host, and reused by later calls. detectNativeArchitecture first reads
 * the ELF header of a bundled .so file, falls back to OS and ABI properties, and sends every
 * outcome and diagnostic to the hp1 it is given.
 */
package util

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import app.util2.Utils
import com.bumptech.glide.manager.q_2
import com.google.android.gms.ads.internal.client.zzdq
import com.google.android.gms.internal.ads.go0
import com.google.android.gms.internal.ads.hn0
import com.google.android.gms.internal.ads.hp1
import com.google.android.gms.internal.ads.uv1
import com.google.android.gms.internal.ads.vi0
import com.google.android.gms.internal.ads.zzfum
import com.google.android.gms.internal.measurement.l_2
import com.google.android.gms.internal.measurement.n5
import com.google.android.gms.internal.measurement.p_2
import com.google.android.gms.internal.measurement.r9_2
import com.google.android.gms.internal.measurement.r_2
import com.google.android.gms.internal.measurement.s4_2
import com.google.android.gms.internal.measurement.u9_2
import com.wsi.mapsdk.R
import components.AppComponents
import disk.FileCache
import flags.FlagRegistry
import flags.FlagSupplier
import keys.CacheKey
import writers.CacheWriter
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion

/**
 * Helper Class for Utilities
 *
 */
object AppUtils : q_2, go0, vi0, FlagSupplier, FileCache {

    private var authority: String? = null

    /**
     * True if any of three checks passes: the data URI host contains the cached authority part and
     * ends with "app.link", or either boolean extra is set. A null data URI or host fails only the
     * first check.
     */
    @JvmStatic
    fun Intent.isBranchLink(ctx: Context): Boolean {
        val isBranchDomainLink = data?.let {
            val host = it.host
            // On first use, authority is the second-to-last dot-separated part of the authority
            // string resource, so "links.example.com" gives "example". The resource must contain
            // at least one dot, or the index becomes -1 and throws.
            host!=null && (host.contains(authority ?: ctx.getString(com.nbcuni.telemundostation.houston.R.string.authority).split(".").let { parts -> parts[parts.lastIndex - 1] }.also { part -> authority = part } ))
                    .and(host.endsWith("app.link"))
        } == true
        val isBranchExtrasLink = this.getBooleanExtra("branch_intent", false)
        val isDeepLink = this.getBooleanExtra("+clicked_branch_link", false)
        return isBranchDomainLink || isBranchExtrasLink || isDeepLink
    }

    /**
     * Returns true if the if the thread is running on main thread.
     */
    @JvmStatic
    val isMainThread: Boolean
        get() = Looper.myLooper() == Looper.getMainLooper()

    /**
     * Returns whatever Utils.castComponent gives for the requested class from the
     * application-level components, so any Context resolves the same instance set.
     */
    @JvmStatic
    fun <T : Any> Context.resolveService(serviceClass: Class<T>): T? {
        return Utils.castComponent(serviceClass, AppComponents.get(applicationContext))
    }

    @JvmStatic
    fun Context.createHomePendingIntent() : PendingIntent {
        val intent = Intent().apply {
            // The activity is named by its class-name string, so renaming that activity needs this
            // literal changed too.
            component = ComponentName(this@createHomePendingIntent,"com.cylara.news.HomeActivity")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            setAction("android.intent.action.VIEW")
            data = Uri.parse("${getString(com.nbcuni.telemundostation.houston.R.string.market_scheme)}://tab/weather")
            addCategory("android.intent.category.LAUNCHER")
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls reuse and update one
        // PendingIntent instead of piling up new ones; FLAG_IMMUTABLE stops receivers from
        // altering the intent.
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    @JvmStatic
    fun Context.createWidgetReloadPendingIntent(cls: Class<*>): PendingIntent {
        val intent = Intent(this, cls).apply {
            action = "com.cylara.weather.appwidget.ACTION_RELOAD"
        }
        // Every caller uses request code 0, so only the target class keeps two widgets' reload
        // intents apart; the same class always yields the same PendingIntent.
        return PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Checks that a required component has been set.
     *
     * @param name class of the component, used in the error message
     * @throws IllegalStateException if [obj] is null.
     */
    @JvmStatic
    fun checkComponentSet(name: Class<*>, obj: Any?) {
        if (obj == null)
            throw IllegalStateException("${name.canonicalName} must be set")
    }

    /**
     * Checks to make sure a module provider method returned non-null.
     *
     * @param value value returned from the module
     * @throws NullPointerException if value is null.
     */
    @JvmStatic
    fun checkProvidesNotNull(value: Any?) {
        if (value == null)
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    @JvmStatic
    fun InputStream.readFully(data: ByteArray, len: Int): Int {
        // A zero len returns 0 without touching the stream.
        if (len < 0) {
            throw IndexOutOfBoundsException("len is negative")
        }
        var i = 0
        // Keeps reading until len bytes have arrived or the stream ends; for len 10 with reads of
        // 4 and then 6 it returns 10. A result below len means end of stream. Bytes always land
        // from index 0, so data must hold at least len bytes.
        while (i < len) {
            val n = read(data, 0 + i, len - i)
            if (n == -1) {
                break
            }
            i += n
        }
        return i
    }

    /**
     * A callback of any other type, or null, fails the cast and throws.
     */
    override fun zza_5(callback: Any?) {
        (callback as hn0).zza()
    }

    override fun supply(): Any {
        // Touches the flag list before the value is read
        val flagList = FlagRegistry.flags
        // The value is zzi() of the object in r9_2.b, narrowed to Int and boxed as Any.
        return (r9_2.b.get() as u9_2).zzi().toInt()
    }

    /**
     * Every lookup is a miss, so callers always fall back to producing the data themselves.
     */
    override fun get(key: CacheKey): File? = null

    /**
     * The writer is dropped without being called, so nothing reaches disk.
     */
    override fun put(key: CacheKey, writer: CacheWriter) {}

    override fun zza(): zzdq? = null

    /**
     * Returns one of the NATIVE_ARCHITECTURE codes and always reports the chosen label to p under
     * code 5018. The ELF header of a bundled library takes precedence, and device properties are
     * consulted only when no library could be examined.
     */
    @JvmStatic
    fun detectNativeArchitecture(context: Context, p: hp1): Int {
        // Try the libraries first
        var arch = NATIVE_ARCHITECTURE_UNINITIALIZED

        // Throws if applicationInfo is null; libraries are looked for in the "lib" folder under
        // the app's data directory.
        File(File(context.applicationInfo!!.dataDir), "lib").let { libsDir ->
            if (!libsDir.exists()) {
                p.b(5017, "No lib/")
            } else {
                // Only files matching PATTERN_SO_FILE through uv1 are considered, and only the
                // first one listed is inspected.
                val files = libsDir.listFiles(uv1(PATTERN_SO_FILE))
                if (files != null && files.isNotEmpty()) {
                    try {
                        FileInputStream(files[0]).use { inputStream ->
                            val buffer = ByteArray(20)
                            // A file shorter than the 20-byte header prefix is treated as
                            // unsupported rather than retried.
                            if (inputStream.read(buffer) != 20) {
                                arch = NATIVE_ARCHITECTURE_UNSUPPORTED
                            } else if (buffer[EI_DATA] == ELFDATA2MSB.toByte()) {
                                arch = NATIVE_ARCHITECTURE_UNSUPPORTED
                                logArchDiagnostics(buffer, null, p)
                            } else {
                                // e_machine is little-endian, so byte 19 goes first: an x86_64
                                // library has 0x3E at 18 and 0x00 at 19, giving 0x003E = 62, which
                                // matches EM_X86_64.
                                val machineTag: Short = ByteBuffer.wrap(byteArrayOf(buffer[EI_MACHINE_MSB], buffer[EI_MACHINE_LSB])).short.toInt().toShort()
                                when (machineTag.toInt()) {
                                    EM_386 -> arch = NATIVE_ARCHITECTURE_X86
                                    EM_ARM -> arch = NATIVE_ARCHITECTURE_ARM7
                                    EM_AARCH64 -> arch = NATIVE_ARCHITECTURE_ARM64
                                    EM_X86_64 -> arch = NATIVE_ARCHITECTURE_X86_64
                                    else -> {
                                        logArchDiagnostics(buffer, null, p)
                                        arch = NATIVE_ARCHITECTURE_UNSUPPORTED
                                    }
                                }
                            }
                        }
                    } catch (e: IOException) {
                        // A read failure also ends as unsupported, with the exception text as the
                        // diagnostic.
                        logArchDiagnostics(null, e.toString(), p)
                        arch = NATIVE_ARCHITECTURE_UNSUPPORTED
                    }
                } else {
                    p.b(5017, "No .so")
                }
            }
        }

        // Reached only when the lib folder or its .so files are absent; every other path above has
        // already set a result.
        if (arch == NATIVE_ARCHITECTURE_UNINITIALIZED) {
            // These os.arch values are used as they are; anything else, including empty, goes to
            // the ABI lookup.
            val values: HashSet<String?> = hashSetOf("i686", "armv71")

            var arch3: String? = zzfum.OS_ARCH.zza()
            // see if the arch was from the above set, if not, check supported abi(s)
            if (TextUtils.isEmpty(arch3) || !values.contains(arch3)) {
                var abis: Array<String>? = null
                try {
                    // SUPPORTED_ABIS is read by reflection, and a failure is reported to p with
                    // code 2024 and leaves abis null.
                    abis = Build::class.java.getField("SUPPORTED_ABIS").get(null) as Array<String>?
                } catch (e: NoSuchFieldException) {
                    p.c(2024, 0L, e)
                } catch (e: IllegalAccessException) {
                    p.c(2024, 0L, e)
                }

                // Order of preference: the first supported ABI, then CPU_ABI, then CPU_ABI2.
                arch3 = if (abis != null && abis.isNotEmpty()) {
                    abis[0] // Use position 0 because it's the most preferred item
                } else if (Build.CPU_ABI != null) {
                    Build.CPU_ABI
                } else {
                    Build.CPU_ABI2
                }
            }

            // Case-insensitive mapping, for example "ARM64-V8A" yields NATIVE_ARCHITECTURE_ARM64
            // (6); an unknown string is logged and yields unsupported.
            arch = if (TextUtils.isEmpty(arch3)) {
                logArchDiagnostics(null, "Empty dev arch", p)
                NATIVE_ARCHITECTURE_UNSUPPORTED
            } else {
                if (arch3.equals("i686", ignoreCase = true) || arch3.equals("x86", ignoreCase = true)) {
                    NATIVE_ARCHITECTURE_X86
                } else if (arch3.equals("x86_64", ignoreCase = true)) {
                    NATIVE_ARCHITECTURE_X86_64
                } else if (arch3.equals("arm64-v8a", ignoreCase = true)) {
                    NATIVE_ARCHITECTURE_ARM64
                } else if (arch3.equals("armeabi-v7a", ignoreCase = true) || arch3.equals("armv71", ignoreCase = true)) {
                    NATIVE_ARCHITECTURE_ARM7
                } else {
                    logArchDiagnostics(null, arch3, p)
                    NATIVE_ARCHITECTURE_UNSUPPORTED
                }
            }
        }
        // Each of the five result codes gets its own label; any other value is reported as "null".
        p.b(5018, when (arch) {
            NATIVE_ARCHITECTURE_X86 -> "X86"
            NATIVE_ARCHITECTURE_X86_64 -> "X86_64"
            NATIVE_ARCHITECTURE_ARM7 -> "ARM7"
            NATIVE_ARCHITECTURE_ARM64 -> "ARM64"
            NATIVE_ARCHITECTURE_UNSUPPORTED -> "UNSUPPORTED"
            else -> "null"
        })
        return arch
    }

    /**
     * Builds one semicolon-separated line,
     * "os.arch:…;supported_abis:[…];CPU_ABI:…;CPU_ABI2:…;ELF:[…];dbg:…;", and passes it to p with
     * code 4007. The ABI list, ELF bytes and dbg sections appear only when available or non-null.
     */
    @JvmStatic
    fun logArchDiagnostics(
        elf: ByteArray?,
        dbg: String?,
        p: hp1
    ) {
        val sb = java.lang.StringBuilder()
        sb.append("os.arch:")
        sb.append(zzfum.OS_ARCH.zza())
        sb.append(";")
        try {
            val abis = Build::class.java.getField("SUPPORTED_ABIS")[null] as Array<String?>?
            if (abis != null) {
                sb.append("supported_abis:")
                sb.append(Arrays.toString(abis))
                sb.append(";")
            }
        } catch (e: NoSuchFieldException) {
            // The ABI list is left out of the diagnostics.
        } catch (e: IllegalAccessException) {
        }
        sb.append("CPU_ABI:")
        sb.append(Build.CPU_ABI)
        sb.append(";CPU_ABI2:")
        sb.append(Build.CPU_ABI2)
        sb.append(";")
        if (elf != null) {
            sb.append("ELF:")
            sb.append(Arrays.toString(elf))
            sb.append(";")
        }
        if (dbg != null) {
            sb.append("dbg:")
            sb.append(dbg)
            sb.append(";")
        }
        p.b(4007, sb.toString())
    }

    private val PATTERN_SO_FILE = Pattern.compile(".*\\.so$", Pattern.CASE_INSENSITIVE)

    /**
     * The result codes returned by detectNativeArchitecture; 1000 only marks "not decided yet" and
     * differs from every real result.
     */
    private const val NATIVE_ARCHITECTURE_UNINITIALIZED = 1000
    private const val NATIVE_ARCHITECTURE_UNSUPPORTED = 1
    private const val NATIVE_ARCHITECTURE_ARM7 = 3
    private const val NATIVE_ARCHITECTURE_X86 = 5
    private const val NATIVE_ARCHITECTURE_ARM64 = 6
    private const val NATIVE_ARCHITECTURE_X86_64 = 7

    /**
     * Byte offsets into an ELF header: EI_DATA holds the byte order, and bytes 18 and 19 hold
     * e_machine.
     */
    private const val EI_DATA = 5 // byte order of binary
    private const val EI_MACHINE_MSB = 19 // MSB of e_machine
    private const val EI_MACHINE_LSB = 18 //LSB of e_machine

    /**
     * Values defined by the ELF format for big-endian data and for the four recognised machine
     * types.
     */
    private const val ELFDATA2MSB = 2 // big-endian
    private const val EM_386 = 3 // X86
    private const val EM_ARM = 40 // AARCH32
    private const val EM_AARCH64 = 183 // AARCH64
    private const val EM_X86_64 = 62 // X86_64

    /**
     * Reads the task's final state, turns it into a failure Result if it carries an exception and
     * otherwise into a success Result, then resumes the continuation with it.
     */
    @JvmStatic
    fun <R> DispatchedTask<R>.resumeWithResult(continuation: Continuation<R>, contWithCompact: Boolean) {
        val state = takeState()
        val result = getExceptionalResult(state)
        val success = if (result != null) Result.failure(result) else Result.success(getSuccessfulResult<R>(state))
        // When contWithCompact is true, the continuation must be a DispatchedContinuation or the
        // cast throws.
        if (contWithCompact) {
            // Resume within the thread context of the wrapped continuation.
            val fCont = continuation as DispatchedContinuation<R>
            fCont.continuation.context.run {
                // The wrapped continuation's thread context is installed before resuming.
                val newValue = updateThreadContext(this, fCont.countOrElement)
                val undispatchedCompletion = if (newValue !== NO_THREAD_ELEMENTS) fCont.continuation.updateUndispatchedCompletion(this, newValue) else null
                try { // dispatch resumeWith to the original callee coroutine
                    fCont.continuation.resumeWith(success)
                } finally {
                    // The previous context is restored afterwards, even if resumeWith throws,
                    // unless an undispatched completion exists and clearThreadContext reports
                    // false.
                    if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                        restoreThreadContext(this, newValue)
                    }
                }
            }
        } else {
            continuation.resumeWith(success)
        }
    }

    /**
     * Calls the function named by instance.a on the receiver. A property with that name wins, so
     * an own "hasOwnProperty" hides the built-in handling below. A name matching neither case
     * throws IllegalArgumentException.
     */
    @JvmStatic
    fun com.google.android.gms.internal.measurement.k_2.callFunction(instance: r_2, callBundle: n5, givenArgs: ArrayList<p_2>): p_2 {
        val property: p_2
        val name = instance.a

        if (d(name)) {
            //then read the property and check whether it's a function
            property = zza(name)
            // A property that exists but is not an l_2 cannot be called and is rejected.
            if (property !is l_2) {
                throw IllegalArgumentException(String.format("%s is not a function", name))
            }
            // Invoke the function with the given arguments.
            return property.a(callBundle, givenArgs)
        }
        if ("hasOwnProperty" == name) {
            // s4_2.g is called with the argument list, the name and 1 before givenArgs[0] is read.
            s4_2.g(givenArgs, "hasOwnProperty", 1)
            // The first argument is evaluated through callBundle and converted with zzf, and that
            // result is the name tested with d; the outcome is one of the two shared p_2 values, L
            // or M.
            val js = callBundle.b(givenArgs[0]).zzf()
            property = if (d(js)) {
                p_2.L
            } else {
                p_2.M
            }
            return property
        }
        throw IllegalArgumentException(String.format("Object has no function %s", name))
    }

    /**
     * toHexString converts a []byte to a string of hex [0-9a-f] bytes.
     */
    @JvmStatic
    fun toHexString(id: ByteArray): String {
        val l = id.size
        val str = StringBuilder(l + l)
        for (i in 0 until l) {
            val c: Int = id[i].toInt() and 0xff
            str.append("0123456789abcdef"[c.shr(4)])
            str.append("0123456789abcdef"[c.and(0xf)])
        }
        return str.toString()
    }

    /**
     * Attribute ids for the bubble layout. Styled-attribute lookups index results by position in
     * this array, so inserting an entry shifts the index of every later one.
     */
    @JvmField
    val bubbleLayoutAttrs = intArrayOf(
        R.attr.mapbox_bl_arrowDirection,
        R.attr.mapbox_bl_arrowHeight,
        R.attr.mapbox_bl_arrowPosition,
        R.attr.mapbox_bl_arrowWidth,
        R.attr.mapbox_bl_bubbleColor,
        R.attr.mapbox_bl_cornersRadius,
        R.attr.mapbox_bl_strokeColor,
        R.attr.mapbox_bl_strokeWidth
    )

    /**
     * Attribute ids for the map view, read by position the same way; keep any reader's indices in
     * step when editing this list.
     */
    @JvmField
    val mapViewAttrs = intArrayOf(
        R.attr.mapbox_apiBaseUri,
        R.attr.mapbox_apiBaseUrl,
        R.attr.mapbox_cameraBearing,
        R.attr.mapbox_cameraPitchMax,
        R.attr.mapbox_cameraPitchMin,
        R.attr.mapbox_cameraTargetLat,
        R.attr.mapbox_cameraTargetLng,
        R.attr.mapbox_cameraTilt,
        R.attr.mapbox_cameraZoom,
        R.attr.mapbox_cameraZoomMax,
        R.attr.mapbox_cameraZoomMin,
        R.attr.mapbox_cross_source_collisions,
        R.attr.mapbox_enableTilePrefetch,
        R.attr.mapbox_enableZMediaOverlay,
        R.attr.mapbox_foregroundLoadColor,
        R.attr.mapbox_localIdeographEnabled,
        R.attr.mapbox_localIdeographFontFamilies,
        R.attr.mapbox_localIdeographFontFamily,
        R.attr.mapbox_pixelRatio,
        R.attr.mapbox_prefetchZoomDelta,
        R.attr.mapbox_renderTextureMode,
        R.attr.mapbox_renderTextureTranslucentSurface,
        R.attr.mapbox_uiAttribution,
        R.attr.mapbox_uiAttributionGravity,
        R.attr.mapbox_uiAttributionMarginBottom,
        R.attr.mapbox_uiAttributionMarginLeft,
        R.attr.mapbox_uiAttributionMarginRight,
        R.attr.mapbox_uiAttributionMarginTop,
        R.attr.mapbox_uiAttributionTintColor,
        R.attr.mapbox_uiCompass,
        R.attr.mapbox_uiCompassDrawable,
        R.attr.mapbox_uiCompassFadeFacingNorth,
        R.attr.mapbox_uiCompassGravity,
        R.attr.mapbox_uiCompassMarginBottom,
        R.attr.mapbox_uiCompassMarginLeft,
        R.attr.mapbox_uiCompassMarginRight,
        R.attr.mapbox_uiCompassMarginTop,
        R.attr.mapbox_uiDoubleTapGestures,
        R.attr.mapbox_uiHorizontalScrollGestures,
        R.attr.mapbox_uiLogo,
        R.attr.mapbox_uiLogoGravity,
        R.attr.mapbox_uiLogoMarginBottom,
        R.attr.mapbox_uiLogoMarginLeft,
        R.attr.mapbox_uiLogoMarginRight,
        R.attr.mapbox_uiLogoMarginTop,
        R.attr.mapbox_uiQuickZoomGestures,
        R.attr.mapbox_uiRotateGestures,
        R.attr.mapbox_uiScrollGestures,
        R.attr.mapbox_uiTiltGestures,
        R.attr.mapbox_uiZoomGestures
    )
}
