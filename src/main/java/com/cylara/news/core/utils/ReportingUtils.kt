/*
 * Builds human-readable device and app diagnostic lines, each formatted through its own string
 * resource. Every property is a lazy value computed on first read and kept for the life of the
 * instance, so values such as the connection type reflect the moment of first access, not later
 * changes. Missing values fall back to "(Unknown)", "Unknown" or 0 before formatting. The config
 * utils passed to the constructor are used only by the siteCode initializer.
 */
package com.cylara.news.core.utils

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import com.cylara.news.config.ConfigUtils
import com.nbcuni.telemundostation.houston.R
import com.urbanairship.UAirship
import app.prefs.SettingsStore

class ReportingUtils(
    private val context: Context,
    private val userInfo: SettingsStore,
    utils: ConfigUtils
) {

    val androidVersion: String by lazy {
        var version: String? = Build.VERSION.RELEASE

        // Handle null or empty android version
        if (version.isNullOrEmpty()) {
            version = "(Unknown)"
        }

        context.getString(R.string.feedback_os_version, version)
    }

    val deviceName: String by lazy {
        var deviceName: String? = Build.MODEL

        // Handle null or empty device name
        if (deviceName.isNullOrEmpty()) {
            deviceName = "(Unknown)"
        }

        // Formatted using the string resource.
        context.getString(R.string.feedback_device_version, deviceName)
    }

    val urbanAirshipId: String by lazy {
        var urbanAirshipId: String? = UAirship.j().i.i()

        // Handle null or empty urban airship id
        if (urbanAirshipId.isNullOrEmpty()) {
            urbanAirshipId = "(Unknown)"
        }

        // Formatted using the string resource.
        context.getString(R.string.feedback_urban_airship, urbanAirshipId)
    }

    val twcId: String by lazy {
        // The region stored in SettingsStore is what fills the TWC line, with the same fallback as
        // the other fields.
        var twcId: String? = userInfo.getRegion()
        // Handle null or empty twc id
        if (twcId.isNullOrEmpty()) {
            twcId = "(Unknown)"
        }

        // Formatted using the string resource.
        context.getString(R.string.feedback_twc_id, twcId)
    }

    val siteCode: String by lazy {
        // The site code is read only when the config reports it is loaded; an unloaded config or
        // any null along the configurations, weather and notifications path gives 0, so the text
        // shows "0", while a loaded code of 1234 shows "1234".
        val _siteCode: String = ((if (utils.isLoaded())
            utils.config.configurations?.weather?.notifications?.androidSiteCode else null)
                ?: 0).toString()

        // Formatted using the string resource.
        context.getString(R.string.feedback_twc_sitecode, _siteCode)
    }

    val connectionName: String by lazy {
        val connManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connManager.activeNetworkInfo

        var connectionName = "Unknown"

        // Only a connected active network is classified; no active network or a disconnected one
        // stays "Unknown".
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            connectionName = when (activeNetworkInfo.type) {
                ConnectivityManager.TYPE_MOBILE -> {
                    // Mobile subtypes are grouped by generation, and any subtype not listed gives
                    // "Unknown".
                    when (activeNetworkInfo.subtype) { //2G
                        TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_GSM -> "2G" //3G
                        TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_TD_SCDMA, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP -> "3G" //4G
                        TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> "4G" //5G
                        TelephonyManager.NETWORK_TYPE_NR -> "5G"
                        else -> "Unknown"
                    }
                }
                // Types other than mobile and Wi-Fi, such as Ethernet, report "Unknown".
                ConnectivityManager.TYPE_WIFI -> "WIFI"
                else -> "Unknown"
            }
        }

        // Formatted using the string resource.
        context.getString(R.string.feedback_connection_name, connectionName)
    }

}
