// Stands for the Criteo Publisher SDK's ConnectionTypeFetcher (the SDK is not served): a is the
// context whose connectivity is read, b the logger, and a(networkType) maps a TelephonyManager
// network type to the connection type sent in a bid request, whose OpenRTB value is
// getOpenRtbValue().
package com.criteo.publisher.context;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * a(networkType) sorts TelephonyManager network types into connection types with a switch; any
 * code not listed, NETWORK_TYPE_UNKNOWN included, falls to CELLULAR_UNKNOWN. It never returns
 * WIRED or WIFI. The logger b writes to Android's debug log under the tag "Criteo".
 */
public class ConnectionTypeFetcher {
    public interface Logger {
        void a(String message, Throwable throwable);
    }

    public enum ConnectionType {
        WIRED(1),
        WIFI(2),
        CELLULAR_UNKNOWN(3),
        CELLULAR_2G(4),
        CELLULAR_3G(5),
        CELLULAR_4G(6),
        CELLULAR_5G(7);

        private final int openRtbValue;

        ConnectionType(int openRtbValue) {
            this.openRtbValue = openRtbValue;
        }

        public int getOpenRtbValue() {
            return openRtbValue;
        }
    }

    public final Context a;
    public final Logger b;

    public ConnectionTypeFetcher(Context context) {
        this.a = context;
        this.b = (message, throwable) -> Log.d("Criteo", message, throwable);
    }

    public static ConnectionType a(int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return ConnectionType.CELLULAR_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return ConnectionType.CELLULAR_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return ConnectionType.CELLULAR_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return ConnectionType.CELLULAR_5G;
            default:
                return ConnectionType.CELLULAR_UNKNOWN;
        }
    }
}
