/*
 * Builds one bid request from the device, user, privacy and slot state held by the request
 * builder, sends it through the client, and reports the outcome to the listener. The override of
 * a() first gathers connection type, screen metrics, locales and session length into a context
 * map. It merges that map with user data into a User, turns each cached ad unit into a request
 * slot, then blocks for the user agent before fetching. The listener gets the request before the
 * fetch, and afterwards either the request with its response or the request with the failure.
 */
package app.criteo

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager
import android.text.format.DateUtils
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.cache2.CacheAdUnit
import cache.RequestBuilder
import com.criteo.publisher.c_2
import com.criteo.publisher.context.ConnectionTypeFetcher
import com.criteo.publisher.context.ContextData
import com.criteo.publisher.context.UserData
import com.criteo.publisher.d_2
import com.criteo.publisher.model.CdbRegs
import com.criteo.publisher.model.CdbRequest
import com.criteo.publisher.model.CdbRequestSlot
import com.criteo.publisher.model.Publisher
import com.criteo.publisher.model.User
import com.criteo.publisher.r0_2
import com.criteo.publisher.util.AdUnitType
import device.DeviceInfo
import java.util.concurrent.ExecutionException

class BidRequestTask(
    val cdbClient: CdbClient,
    val requestBuilder: RequestBuilder,
    val clock: d_2,
    val slots: List<CacheAdUnit>,
    val contextData: ContextData,
    val listener: c_2
) : r0_2() {
    @Suppress("SpellCheckingInspection")
    @Throws(InterruptedException::class, ExecutionException::class)
    override fun a() {
        val cdbRequest: CdbRequest
        val now: Long

        // The publisher part carries the app package name, the publisher id and contextData's map
        // passed through mergeMaps.
        val publisherContext = Publisher(
            requestBuilder.context.packageName,
            requestBuilder.publisherId,
            RequestBuilder.mergeMaps(contextData.data)
        )
        val deviceInfo = requestBuilder.deviceInfo

        val connectionTypeFetcher: ConnectionTypeFetcher = deviceInfo.connectionTypeFetcher
        val fetcherContext: Context = connectionTypeFetcher.a
        val connectivityManager = fetcherContext.getSystemService("connectivity") as? ConnectivityManager
        // The older NetworkInfo API is tried first, and a LinkageError from it switches to
        // NetworkCapabilities. The result is null when there is no ConnectivityManager, no active
        // network, or a transport not matched below; a null type leaves device.contype out of the
        // request.
        val connectionType: ConnectionTypeFetcher.ConnectionType? = if (connectivityManager != null) {
            try {
                val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
                val type: Int? = activeNetworkInfo?.type
                when {
                    type == ConnectivityManager.TYPE_ETHERNET -> ConnectionTypeFetcher.ConnectionType.WIRED
                    type == ConnectivityManager.TYPE_WIFI -> ConnectionTypeFetcher.ConnectionType.WIFI
                    // A non-null type means activeNetworkInfo was non-null, so the !! cannot throw
                    // here.
                    type == ConnectivityManager.TYPE_MOBILE -> ConnectionTypeFetcher.a(activeNetworkInfo!!.getSubtype())
                    else -> null
                }
            } catch (e: LinkageError) {
                val logger = connectionTypeFetcher.b
                logger.a(
                    "Deprecated way to get connection type is not available, fallback on new API",
                    e
                )
                val networkCapabilities: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                if (networkCapabilities == null) {
                    null
                } else {
                    // Transports are tested in the order ethernet, Wi-Fi, cellular, so a network
                    // reporting both ethernet and Wi-Fi is WIRED.
                    when {
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectionTypeFetcher.ConnectionType.WIRED
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionTypeFetcher.ConnectionType.WIFI
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                            val telephonyManager: TelephonyManager? = fetcherContext.getSystemService("phone") as? TelephonyManager
                            // The precise cellular type is read only when READ_PHONE_STATE is
                            // granted; without it, or without a TelephonyManager, the result is
                            // CELLULAR_UNKNOWN.
                            if (telephonyManager != null && ContextCompat.checkSelfPermission(
                                    fetcherContext,
                                    Manifest.permission.READ_PHONE_STATE
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                ConnectionTypeFetcher.a(telephonyManager.dataNetworkType)
                            } else {
                                ConnectionTypeFetcher.ConnectionType.CELLULAR_UNKNOWN
                            }
                        }
                        else -> null
                    }
                }
            }
        } else null

        val context: Context = deviceInfo.context
        // Both points are filled by getRealSize on the default display, which includes system
        // bars; device.w takes x from the first point and device.h takes y from the second.
        val widthPoint = Point()
        (context.getSystemService("window") as WindowManager).defaultDisplay.getRealSize(widthPoint)
        val heightPoint = Point()
        (context.getSystemService("window") as WindowManager).defaultDisplay.getRealSize(heightPoint)
        val screenSize = deviceInfo.screenHelper.adSizeProvider.screenSize()
        // Width strictly less than height gives Portrait, e.g. 1080x2400; a square screen such as
        // 1200x1200 counts as Landscape.
        val orientation = if (screenSize.width < screenSize.height) "Portrait" else "Landscape"
        // First non-blank country across the device locales, or null when every locale has a blank
        // country.
        val country = DeviceInfo.locales().map { it.country }
            .mapNotNull { country -> country.takeIf { !it.isBlank() } }.firstOrNull()
        // All non-blank languages in locale order, duplicates kept; an empty list becomes null so
        // the entry is dropped below.
        val languages = DeviceInfo.locales().map { it.language }
            .mapNotNull { language -> language.takeIf { !it.isBlank() } }.toList()
            .ifEmpty { null }
        val session = deviceInfo.session
        // Integer division gives whole seconds, e.g. a difference of 90500 becomes 90, later
        // narrowed to Int in the map.
        val duration = (session.a.a() - session.c) / DateUtils.SECOND_IN_MILLIS

        // A manufacturer or model reported as "unknown" becomes null and is dropped with the other
        // nulls.
        val deviceData = mapOf(
            "device.make" to Build.MANUFACTURER.takeUnless { it == "unknown" },
            "device.model" to Build.MODEL.takeUnless { it == "unknown" },
            "device.contype" to connectionType?.getOpenRtbValue(),
            "device.w" to widthPoint.x,
            "device.h" to heightPoint.y,
            "data.orientation" to orientation,
            "user.geo.country" to country,
            "data.inputLanguage" to languages,
            "data.sessionDuration" to duration.toInt()
        )
        // Null values are removed, so missing data leaves the key out instead of sending a null
        // value.
        val extraContextContainer = deviceData.entries
            .filter { it.value != null }
            .associate { it.key to it.value }

        val userData = requestBuilder.userDataRef.valueRef.get() as UserData
        val publisherKey = userData.data
        // The filtered device map and the stored user data are combined into the user's context
        // map.
        val userContext = RequestBuilder.mergeMaps(extraContextContainer, publisherKey)
        val deviceId = requestBuilder.sdkIdProvider.sdkId()
        val privacyDataProvider = requestBuilder.privacyData
        val prefs = privacyDataProvider.prefs
        // Empty privacy strings, including the empty default returned when a key is missing,
        // become null.
        val user = User(
            deviceId,
            prefs.getString("IABUSPrivacy_String", "").takeIf { it.isNotEmpty() },
            prefs.getString("USPrivacy_Optout", "").takeIf { it.isNotEmpty() },
            userContext
        )

        val impressionIdProvider = requestBuilder.impressionIdProvider
        // The request id comes from the same provider as the slot impression ids and is drawn
        // before any of them.
        val requestId = impressionIdProvider.nextId()
        val profileId = requestBuilder.profileProvider.profile().profileId
        val gdprData = privacyDataProvider.gdprDataFetcher.fetch()

        val request = mutableListOf<CdbRequestSlot>()
        // Each cached ad unit becomes one slot with a fresh impression id and a one-element size
        // list. The native, interstitial and rewarded flags are true only for the matching ad unit
        // type and null otherwise, so at most one is set per slot.
        slots.forEach {
            val impressionId = impressionIdProvider.nextId()
            val placementId = it.placementId
            val adUnitType = it.adUnitType
            val size = it.size
            request.add(
                CdbRequestSlot(
                    impressionId,
                    placementId,
                    (if (adUnitType == AdUnitType.CRITEO_CUSTOM_NATIVE) true else null),
                    (if (adUnitType == AdUnitType.CRITEO_INTERSTITIAL) true else null),
                    (if (adUnitType == AdUnitType.CRITEO_REWARDED) true else null),
                    listOf(size.formattedSize)
                )
            )
        }

        // Regs are attached only when a GDPR subject value is present; otherwise that field is
        // null.
        cdbRequest = CdbRequest(
            requestId,
            publisherContext,
            user,
            "5.0.0",
            profileId,
            gdprData,
            request,
            privacyDataProvider.gdprSubject?.let { CdbRegs(it) })

        // This blocks on the user-agent future. Its InterruptedException or ExecutionException
        // escapes a() because it is thrown outside the try below, so the listener then gets
        // neither callback.
        val userAgent = requestBuilder.userAgentProvider.getUserAgent().get() as String
        // This runs before the fetch, so it sees the request even when the fetch later fails.
        listener.a.b(cdbRequest)
        try {
            val cdbResponse = cdbClient.fetch(cdbRequest, userAgent)
            now = clock.a()
            // Every response slot is stamped with the same clock value, read once after the fetch
            // returns.
            cdbResponse.responseSlots.forEach { it.m = now }
            listener.b(cdbRequest, cdbResponse)
        } catch (e: Exception) {
            // Any Exception from the fetch, the stamping or listener.b lands here, so a failure
            // thrown inside listener.b also reaches this callback.
            listener.a(cdbRequest, e)
        }
    }
}
