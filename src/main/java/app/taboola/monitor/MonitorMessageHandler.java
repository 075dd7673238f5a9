/*
 * Receives replies from the monitor service on the given looper and handles only message code 232.
 * For that code it parses the bundle's feature list string into the owner's features map. It then
 * passes the feature at id 5 to TBLSdkDetailsHelper as a TBLSimCodeChange. If the owner allows
 * running, it also enables remote logging and lowers the SDK log level.
 */
package app.taboola.monitor;

import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.taboola.android.global_components.monitor.TBLSdkFeature;
import com.taboola.android.global_components.monitor.TBLSimCodeChange;
import com.taboola.android.utils.TBLSdkDetailsHelper;

import sdk.SdkInitializer;

public final class MonitorMessageHandler extends Handler {
    public final TaboolaSdkMonitor owner;

    public MonitorMessageHandler(Looper looper, TaboolaSdkMonitor owner) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        BaseBundle bundle = message.getData();
        if (message.what == 232) {
            try {
                String sdkFeaturesString = bundle.getString("MONITOR_FEATURE_SET_LIST");
                // A missing or empty list leaves the owner's existing features untouched.
                if (!TextUtils.isEmpty(sdkFeaturesString)) {
                    SparseArray<TBLSdkFeature> features = TBLSdkFeature.parseSdkFeatures(sdkFeaturesString);
                    owner.features = features;
                    TBLSdkDetailsHelper.verifyIfNeededToChangeSimCode((TBLSimCodeChange)owner.getFeature(5));
                    if (owner.isSuspendAllowed()) {
                        // Cap the log level at 3 while the monitor is active.
                        SdkInitializer.remoteLoggingEnabled = true;
                        // The new level is the lower of 3 and the current level, so 5 becomes 3
                        // and 2 stays 2.
                        int min = Math.min(3, SdkInitializer.logLevel);
                        if (SdkInitializer.remoteLoggingEnabled) {
                            SdkInitializer.logLevel = Math.min(3, min);
                        } else {
                            SdkInitializer.logLevel = min;
                        }
                    }
                }
            } catch (Exception e) {
                // Parse and cast failures are logged here, so a bad payload cannot throw out of
                // handleMessage.
                Log.e(MonitorMessageHandler.class.getSimpleName(), "Failed to apply monitor features", e);
            }
        }
    }
}
