package app.report;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.taboola.android.Taboola;
import com.taboola.android.global_components.advertisingid.TBLAdvertisingIdInfo;
import com.taboola.android.utils.TBLSdkDetailsHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ads.omsdk.ApplicationContextHolder;
import org.json.JSONException;
import org.json.JSONObject;
import sdk.SdkInitializer;

/***
 * A base class containing common reporting metadata attributes like device info and time.</p>
 */
abstract public class ReportBase {
    /**
     * Represents the unique event type for this implementation.
     *
     * @return A string representation of this event type.
     */
    public abstract String getEventType();

    /**
     * Converts this object to its Json representation. The object will contain the metadata this
     * class defines along with specific data of the inheriting classes.
     *
     * @return A Json representation of the contained metadata.
     * @throws JSONException Thrown when a problem happens during the conversion.
     */
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonEvent = new JSONObject();

        // With no advertising info, device_id is written as JSON null, so the key is always
        // present.
        TBLAdvertisingIdInfo advertisingIdInfo = Taboola.getTaboolaImpl().getAdvertisingIdInfo();
        Object advId = null;
        if(advertisingIdInfo != null) {
            advId = advertisingIdInfo.b();
        }
        jsonEvent.put("device_id", advId == null ? JSONObject.NULL : advId);
        jsonEvent.put("event_type", getEventType());
        // Locale.US keeps the digits ASCII whatever the device locale is, and Z appends the
        // numeric offset, such as +0000.
        jsonEvent.put("time", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date(System.currentTimeMillis())));

        // Application & device information
        Context appContext = ApplicationContextHolder.getInstance().context;

        // Without an app context, app_version and appid are left out and only a debug line is
        // logged.
        if(appContext == null) {
            SdkInitializer.debug("d", "Could not add PackageInfo to request, app context is null.");
        } else {
            PackageInfo packageInfo = TBLSdkDetailsHelper.getPackageInfo(appContext);
            // A null PackageInfo drops both keys, while a null name or version keeps its key with
            // JSON null.
            if (packageInfo != null) {
                jsonEvent.put("app_version", packageInfo.versionName == null ? JSONObject.NULL : packageInfo.versionName);
                jsonEvent.put("appid", packageInfo.packageName == null ? JSONObject.NULL : packageInfo.packageName);
            }
        }

        jsonEvent.put("sdk_version", "3.9.1");

        // The same null context also drops the app name key.
        if(appContext == null) {
            SdkInitializer.debug("d", "Could not add Application name to request, app context is null.");
        } else {
            // htmlEncode escapes characters such as &, < and quotes before they reach the JSON.
            jsonEvent.put("app", TextUtils.htmlEncode(TBLSdkDetailsHelper.getApplicationName(appContext)));
        }
        jsonEvent.put("model", TextUtils.htmlEncode(TBLSdkDetailsHelper.getDeviceName()));
        jsonEvent.put("os_name", "Android");
        jsonEvent.put("os_version", Build.VERSION.RELEASE);

        return jsonEvent;
    }
}
