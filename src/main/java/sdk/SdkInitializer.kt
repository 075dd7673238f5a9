/*
 * Groups several helpers behind one class. The companion holds process-wide logging settings and
 * filters each log call by logLevel. It also forwards each call to eventLogger when one is set,
 * runs a one-time startup under initLock that wires ad-session tracking, lifecycle callbacks,
 * display and HDMI state, builds objects without running their constructors, and caches a
 * small-icon resource id. The instance methods serve the implemented interfaces: cipher lookup, a
 * flag read, checking a KMS AEAD key template, fixed values and response-body conversion. The
 * class has no instance fields, so its companion instances behave alike.
 */
package sdk

import activation.InitGuard
import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.WindowManager
import app.adsession.ForegroundStateMonitor as ActivityLifecycleTracker
import app.adsession.AdSessionCoordinator
import ads.omsdk.ApplicationContextHolder as AppContextProvider
import app.adsession.AppStateTracker
import app.branch.BranchUtils
import com.adobe.marketing.mobile.internal.util.f_2
import com.google.android.gms.internal.ads.a42
import com.google.android.gms.internal.ads.ba2
import com.google.android.gms.internal.ads.d82
import com.google.android.gms.internal.ads.k0_2
import com.google.android.gms.internal.ads.m32
import com.google.android.gms.internal.ads.m6_2
import com.google.android.gms.internal.ads.mk0
import com.google.android.gms.internal.ads.o1_2
import com.google.android.gms.internal.ads.o32
import com.google.android.gms.internal.ads.p12
import com.google.android.gms.internal.ads.p1_2
import com.google.android.gms.internal.ads.q12
import com.google.android.gms.internal.ads.q72
import com.google.android.gms.internal.ads.sy1
import com.google.android.gms.internal.ads.ta2
import com.google.android.gms.internal.ads.w82
import com.google.android.gms.internal.ads.zzgss
import com.google.android.gms.internal.ads.zzgwy
import com.google.android.gms.internal.measurement.r9_2
import com.google.android.gms.internal.measurement.u9_2
import com.google.gson.internal.j_2
import com.taboola.android.m_2
import device.DisplayState
import device.HdmiAudioPlugReceiver
import device.HdmiOutputState
import measurement.FlagRegistry
import measurement.FlagValueSupplier
import media.volume.DeviceVolumeObserver
import network.ResponseConverter
import okhttp3.ResponseBody
import okhttp3.z
import services.ServiceProvider
import java.io.ObjectStreamClass
import java.lang.reflect.Modifier
import java.security.GeneralSecurityException
import java.security.NoSuchAlgorithmException
import java.security.Provider
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException

class SdkInitializer() : m6_2, ta2, w82, m32, FlagValueSupplier, ResponseConverter {

    /**
     * The mode argument is discarded, so the result equals that of the no-argument constructor.
     */
    constructor(mode: Int) : this()

    companion object {
        private const val TAG = "b"

        // Key under which sendLogMessage stores the formatted line in the Bundle it hands to
        // eventLogger.
        private const val LOG_MESSAGE_BUNDLE_KEY = "LOG_MESSAGE_BUNDLE_KEY"

        // Event handling
        @JvmField
        var eventLogger: m_2? = null

        // Log levels
        @JvmField
        var logLevel = Log.ERROR

        // Set while the Taboola SDK monitor app receives the log, which caps logLevel.
        @JvmField
        var remoteLoggingEnabled = false

        // -1 means not yet loaded, and getSmallIconResourceId fills it on demand. Volatile makes a
        // stored value visible across threads, though two threads can both load it.
        @Volatile
        @JvmField
        var smallIconResourceId = -1

        @JvmField
        var uiModeManager: UiModeManager? = null

        @JvmField
        var sdkStarted = false

        @JvmField
        val serializer = mk0(1)

        @JvmField
        var noValueMarker: String? = "bnc_no_value"

        @Volatile
        @JvmField
        var cachedAppState: Int = -1

        @JvmField
        val instance = SdkInitializer()

        @JvmField
        val sharedInstance = SdkInitializer()

        // Checked and then set by initialize, so its wiring runs only on the first call in the
        // process.
        @JvmField
        val initLock = InitGuard()

        @JvmField
        val defaultInstance = SdkInitializer()

        // Rejects types that cannot have a direct instance. An interface fails the first check and
        // an abstract class fails the second, each with UnsupportedOperationException.
        @JvmStatic
        fun checkInstantiable(cls: Class<*>) {
            val modifiers: Int = cls.getModifiers()
            if (Modifier.isInterface(modifiers)) {
                throw UnsupportedOperationException("Interface can't be instantiated! Interface name: " + cls.getName())
            }
            if (Modifier.isAbstract(modifiers)) {
                throw UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + cls.getName())
            }
        }

        /**
         * Sends a debug log message to the SDK log.
         * @param tag the tag to add to the log message
         * @param message the message to log
         */
        @JvmStatic
        fun debug(tag: String?, message: String?) {
            // Lower levels are more verbose. At the default ERROR (6), a DEBUG (3) message is not
            // printed to Logcat, but it still reaches eventLogger when one is set.
            if (logLevel <= Log.DEBUG) {
                Log.d(tag, message)
            }

            if (eventLogger != null) {
                sendLogMessage("D", tag, message)
            }
        }

        @JvmStatic
        fun error(tag: String?, message: String?) {
            if (logLevel <= Log.ERROR) {
                Log.e(tag, message)
            }

            if (eventLogger != null) {
                sendLogMessage("E", tag, message)
            }
        }

        @JvmStatic
        fun info(tag: String?, message: String?) {
            if (logLevel <= Log.INFO) {
                Log.i(tag, message)
            }

            if (eventLogger != null) {
                sendLogMessage("I", tag, message)
            }
        }

        @JvmStatic
        fun initialize(app: Context) {
            val initGuard: InitGuard = initLock
            val context = app.applicationContext
            BranchUtils.checkArgumentNotNull(context, "Application Context cannot be null")
            // Later calls return at once, so any change to this body only takes effect on the
            // first call.
            if (!initGuard.initialized) {
                initGuard.initialized = true
                val coordinator = AdSessionCoordinator.getInstance()
                val callback = f_2()
                // The no-argument Handler binds to the calling thread's Looper, so initialize must
                // run on a thread that has one, such as the main thread.
                val handler = Handler()
                coordinator.session = DeviceVolumeObserver(handler, context, callback, coordinator)
                val lifecycleTracker = ActivityLifecycleTracker.instance
                // Lifecycle callbacks can only be registered on an Application, so with any other
                // context both registrations are skipped.
                val isApplication = context is Application
                if (isApplication) {
                    (context as Application).registerActivityLifecycleCallbacks(lifecycleTracker)
                }
                j_2.b = context.getSystemService("uimode") as UiModeManager?
                // reads the holders so they are loaded before use
                DisplayState.windowManager
                DisplayState.density = context.resources.displayMetrics.density
                DisplayState.windowManager = context.getSystemService("window") as WindowManager?
                HdmiOutputState.outputDeviceStatus
                val filter = IntentFilter("android.media.action.HDMI_AUDIO_PLUG")
                context.registerReceiver(HdmiAudioPlugReceiver(), filter)
                AppContextProvider.instance.context = context.applicationContext
                val stateTracker = AppStateTracker.instance
                // hasSessions keeps the monitor from being registered and started twice. The
                // foreground state is computed once and passed to notifyStateChanged, and the same
                // value seeds stateTracker.foreground.
                if (!stateTracker.hasSessions) {
                    val monitor = stateTracker.monitor
                    if (isApplication) {
                        (context as Application).registerActivityLifecycleCallbacks(monitor)
                    }
                    // The listener and tracking flag are set before the first state notification
                    // is sent.
                    monitor.listener = stateTracker
                    monitor.trackingEnabled = true
                    monitor.inForeground = monitor.isAppInForeground()
                    monitor.notifyStateChanged(monitor.inForeground)
                    stateTracker.foreground = monitor.inForeground
                    stateTracker.hasSessions = true
                }
            }
        }

        @JvmStatic
        @Throws(Exception::class)
        fun allocateInstance(cls: Class<*>): Any? {
            // Tries two ways to build an instance without calling its constructors: first the
            // Unsafe allocator reached by reflection, then ObjectStreamClass's hidden newInstance.
            // Each failure is only logged at debug level, and an Exception is thrown only when
            // both paths leave the result null.
            var returnObj: Any? = null
            try {
                val unsafeClass = Class.forName("sun.misc.Unsafe")
                val field = unsafeClass.getDeclaredField("theUnsafe")
                field.setAccessible(true)
                val unsafe = field.get(null)
                val allocateInstance = unsafeClass.getMethod("allocateInstance", Class::class.java)
                // Runs inside the try, so its UnsupportedOperationException is caught and logged
                // like a reflection failure. For an interface, both paths fail this check and the
                // final "Cannot allocate" Exception is thrown.
                checkInstantiable(cls)
                returnObj = allocateInstance.invoke(unsafe, cls)
            } catch (e: Exception) {
                debug(
                    TAG, "Failed to allocate by using allocateInstance")
            }

            if (returnObj == null) {
                try {
                    val getConstructorId = ObjectStreamClass::class.java.getDeclaredMethod(
                        "getConstructorId", Class::class.java)
                    getConstructorId.setAccessible(true)
                    // Looks up the constructor id of Object rather than of cls, and that id is
                    // passed to newInstance below.
                    val constrId = getConstructorId.invoke(null, Any::class.java)
                    as Int

                    val newInstance = ObjectStreamClass::class.java.getDeclaredMethod(
                        "newInstance", Class::class.java, Integer.TYPE)
                    newInstance.setAccessible(true)
                    checkInstantiable(cls)
                    returnObj = newInstance.invoke(null, cls, constrId)
                } catch (e: Exception) {
                    debug(
                        TAG, "Failed to allocate by using newInstance of ObjectStreamClass")
                }
            }

            if (returnObj == null) {
                throw Exception("Cannot allocate $cls")
            }
            return returnObj
        }

        /**
         * Sends an error log message to the SDK log.
         * @param tag the tag to add to the log message
         * @param message the message to log
         * @param tr the error to log
         */
        @JvmStatic
        fun logError(tag: String?, message: String?, tr: Throwable) {
            // Logcat gets only the throwable's message, while eventLogger gets its toString, which
            // also includes the throwable's class name.
            if (logLevel <= Log.ERROR) {
                Log.e(tag, "$message: ${tr.message}")
            }

            if (eventLogger != null) {
                sendLogMessage("E", tag, "$message $tr")
            }
        }

        @JvmStatic
        fun sendLogMessage(level: String?, tag: String?, message: String?) {
            // Requires eventLogger to be set. Every caller here checks that first, and a direct
            // call with null throws NullPointerException. For example, warn("Net", "slow") sends a
            // line of the form "<millis> W/Net: slow" ending in a newline.
            val logger = eventLogger!!
            val logLine =
                "${System.currentTimeMillis()} $level/$tag: $message\n"

            val logData = Bundle()
            logData.putString(LOG_MESSAGE_BUNDLE_KEY, logLine)
            logger.a(190, logData, null)
        }

        /**
         * Sends a warning log message to the SDK log.
         * @param tag the tag to add to the log message
         * @param message the message to log
         */
        @JvmStatic
        fun warn(tag: String?, message: String?) {
            if (logLevel <= Log.WARN) {
                Log.w(tag, message)
            }

            if (eventLogger != null) {
                sendLogMessage("W", tag, message)
            }
        }

        @JvmStatic
        fun getSmallIconResourceId(): Int {
            // Reads the stored id only while the cache holds -1. If the collection is missing or
            // has no value, the cache stays -1 and the lookup repeats on the next call.
            if (smallIconResourceId == -1) {
                // this value is obtained and cached on first use
                val serviceProvider: ServiceProvider = ServiceProvider.SingletonHolder.instance
                val store = serviceProvider.lazyStorageService.getNamedCollection("ADOBE_MOBILE_APP_STATE")
                if (store != null) {
                    smallIconResourceId =
                        store.sharedPreferences.getInt( "SMALL_ICON_RESOURCE_ID", -1)
                }
            }

            return smallIconResourceId
        }
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun f(transformation: String?, provider: Provider?): Any? {
        var cipher: Cipher? = null
        if (provider == null) {
            cipher = Cipher.getInstance(transformation)
        } else {
            cipher = Cipher.getInstance(transformation, provider)
        }
        return cipher
    }

    override fun zza_3(): Any? {
        FlagRegistry.flags
        return (r9_2.b.get() as u9_2).zzp()
    }

    @Throws(GeneralSecurityException::class)
    override fun c(keyTemplate: a42): sy1 {
        val template: o32 = q12.a
        val proto: q72 = keyTemplate.b

        // Any type URL other than the KMS AEAD one throws IllegalArgumentException, not
        // GeneralSecurityException, before the value bytes are parsed.
        if (!proto.D().equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
            throw IllegalArgumentException(
                    "Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: "
                            + proto.D()
            )
        }

        // A parse failure of the serialized format is rethrown as GeneralSecurityException,
        // keeping the original as its cause.
        val kmsAeadKeyFormat: d82 = try {
            d82.A(proto.C(), ba2.c)
        } catch (e: zzgwy) {
            throw GeneralSecurityException("Parsing KmsAeadKeyFormat failed: ", e)
        }

        // Only the RAW output prefix is accepted. The check runs after parsing so the error
        // message can include the parsed format.
        if (proto.B() != zzgss.RAW) {
            throw GeneralSecurityException(
                    "Only key templates with RAW are accepted, but got "
                            + proto.B()
                            + " with format "
                            + kmsAeadKeyFormat
            )
        }

        // The key URI from the parsed format is the only value carried into the returned object.
        val uri: String = kmsAeadKeyFormat.B()
        return p12(uri)
    }

    /**
     * Returns -1 for any input, including null, and a() ignores its value, so neither call keeps
     * any state.
     */
    override fun b(articleBase: k0_2?): Long {
        return -1L
    }

    override fun a(value: Long) {
    }

    /**
     * Builds a new object with the same two fixed values on each call.
     */
    override fun zze(): p1_2 {
        return o1_2(-9223372036854775807L, 0L)
    }

    /**
     * A value that is not a ResponseBody throws ClassCastException, and null throws
     * NullPointerException.
     */
    override fun convert(value: Any?): Any? {
        return (value as ResponseBody).z()
    }
}
