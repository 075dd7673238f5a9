/*
 * Manages the link between the SDK and an external Taboola monitor service. start decides once
 * whether monitoring is enabled, binds the service through a shared m_2 client, and registers a
 * Messenger whose MonitorMessageHandler fills the features map from replies. Each start while
 * enabled sends code 232, with optional SDK details and that Messenger for replies. getFeature,
 * isSuspendAllowed and isNetworkMonitoringEnabled read those features to gate reporting such as
 * sendNetworkCallUrl. stop unbinds and clears the session, so a later start evaluates everything
 * again.
 */
package app.taboola.monitor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.taboola.android.global_components.monitor.TBLNetworkMonitoring;
import com.taboola.android.global_components.monitor.TBLSdkFeature;
import com.taboola.android.global_components.monitor.TBLSuspendMonitor;
import com.taboola.android.m_2;
import com.taboola.android.utils.TBLSdkDetailsHelper;

import java.net.URLDecoder;
import java.util.Date;

import sdk.SdkInitializer;

public final class TaboolaSdkMonitor {
    /**
     * Null until start evaluates it; stop sets it back to null only when it was true, so a false
     * result is never checked again.
     */
    public Boolean monitoringEnabled;
    public Messenger messenger;
    public Handler handler;

    public m_2 monitorClient = null;
    public SparseArray<TBLSdkFeature> features;

    public final void start(Context context, String sdkAdditionalDetails) {
        if (monitoringEnabled == null) {
            monitoringEnabled = com.taboola.android.utils.a_2.a(context);

            if (monitoringEnabled) {
                String applicationName = TBLSdkDetailsHelper.getApplicationName(context);
                // The client lives in the static m_2.f and is created only while that is null, so
                // every monitor instance shares it.
                if (m_2.f == null) {
                    m_2.f = new m_2(applicationName);
                }
                monitorClient = m_2.f;
                // Binds only while the client's c flag is false; stop clears that flag after
                // unbinding.
                if (!monitorClient.c) {
                    Intent intent = new Intent("com.taboola.taboolasdkmonitor.ACTION_BIND");
                    intent.setPackage("com.taboola.taboolasdkmonitor");
                    context.getApplicationContext().bindService(intent, monitorClient.e, 1);
                }
                SdkInitializer.eventLogger = monitorClient;

                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                if (messenger == null) {
                    messenger = new Messenger(new MonitorMessageHandler(Looper.getMainLooper(), this));
                }
            }
        }

        // Runs on every start call, not just the first, so each call sends the details again;
        // nothing is sent when monitoring is false.
        if (monitoringEnabled) {
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(sdkAdditionalDetails)) {
                bundle.putString("SDK_DETAILS", sdkAdditionalDetails);
            }
            monitorClient.a(232, bundle, messenger);
        }
    }

    public final void stop(Context context) {
        if (context == null) {
            SdkInitializer.error("a","Monitor cannot work with null context.");
            return;
        }

        // Drops anything still posted to this monitor's own handler before teardown.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // Teardown runs only for an enabled session that has a client.
        if (monitoringEnabled != null && monitoringEnabled && monitorClient != null) {
            monitoringEnabled = null;
            if (monitorClient.c) {
                context.getApplicationContext().unbindService(monitorClient.e);
                monitorClient.c = false;
            }
            SdkInitializer.eventLogger = null;
            monitorClient = null;
            messenger = null;

            if (features != null) {
                features.clear();
            }
        }
    }

    @Nullable
    public final <T extends TBLSdkFeature> T getFeature(Integer featureId) {
        // Returns null when features are unset or empty; the callers treat an absent feature as
        // permission.
        if (features == null || features.size() == 0) {
            return null;
        }

        // Callers pick the type by id: 2 is TBLSuspendMonitor, 4 is TBLNetworkMonitoring and 5 is
        // TBLSimCodeChange.
        return (T) features.get(featureId);
    }

    public final Boolean isSuspendAllowed() {
        if (monitoringEnabled != null && monitoringEnabled) {
            TBLSuspendMonitor monitor = getFeature(2);
            // True unless a suspend feature exists and asks to suspend; the method returns false
            // whenever monitoring is off or not yet decided.
            return monitor == null || !monitor.isShouldSuspend();
        }

        return false;
    }

    public final boolean isNetworkMonitoringEnabled() {
        TBLNetworkMonitoring monitor = getFeature(4);
        // Unlike isSuspendAllowed, this ignores monitoringEnabled and returns true when no
        // features are loaded.
        return monitor == null || monitor.isShouldMonitor();
    }

    public final void sendNetworkCallUrl(final Handler handler, final String url) {
        if (isSuspendAllowed() && isNetworkMonitoringEnabled()) {
            if (handler != null) {
                handler.post(
                        new Runnable() {
                            @Override
                            public final void run() {
                                try {
                                    // The URL is decoded before sending, so %2F becomes /; a
                                    // malformed escape throws and is logged instead.
                                    String encodedUrlString = URLDecoder.decode(url, "UTF-8");
                                    m_2 client = monitorClient;
                                    // The timestamp is taken when the post runs, not when
                                    // sendNetworkCallUrl was called.
                                    long time = new Date().getTime();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("NETWORK_CALL_URL", encodedUrlString);
                                    bundle.putLong("NETWORK_CALL_TIMESTAMP", time);
                                    client.a(233, bundle, null);
                                } catch (Exception e) {
                                    SdkInitializer.error("a", e.getMessage());
                                }
                            }
                        }
                );
            } else {
                SdkInitializer.debug("a", "Can't send url to monitor, provided handler is null");
            }
        }
    }
}
