/*
 * Handles the HTTP result of the configuration request started by
 * TaboolaConfigManager.loadRemoteConfig. A network error, or a body that is not valid JSON, goes
 * to the optional ConfigLoadListener and then to every AdSessionCallback through the manager's
 * notifyError. A valid body is passed on under the configuration key. When a listener was
 * supplied, the manager then loads its cached config and applies the setGUEH and events-manager
 * settings from it. On success, every registered AdSessionCallback gets onSessionFinished, whether
 * or not a listener was given.
 */
package app.taboola;

import errors.ConfigError;

import com.taboola.android.global_components.diag.gueh.exception.TBLGlobalUncaughtExceptionHandler;
import com.taboola.android.global_components.eventsmanager.TBLEventQueue;
import com.taboola.lightnetwork.protocols.http.HttpError;
import com.taboola.lightnetwork.protocols.http.HttpManager;
import com.taboola.lightnetwork.protocols.http.HttpResponse;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import ads.omsdk.AdSessionCallback;

import sdk.SdkInitializer;

import events.EventsManager;

public final class ConfigResponseListener implements HttpManager.NetworkResponse {
    public final ConfigLoadListener callback;
    public final TaboolaConfigManager manager;

    public ConfigResponseListener(TaboolaConfigManager taboolaConfigManager, ConfigLoadListener configLoadListener) {
        this.manager = taboolaConfigManager;
        this.callback = configLoadListener;
    }

    @Override
    public final void onError(HttpError httpError) {
        // The listener may be null (setPublisherId starts a load with none); the manager's
        // callbacks are notified in either case.
        ConfigLoadListener configLoadListener = this.callback;
        if (configLoadListener != null) {
            configLoadListener.onError(new ConfigError(httpError.mMessage, 1));
        }
        this.manager.notifyError(httpError.mMessage);
    }

    @Override
    public final void onResponse(HttpResponse httpResponse) {
        try {
            // Parsed only to validate the body; the parsed object is discarded, and the raw string
            // is what is used below.
            new JSONObject(httpResponse.mMessage);
        } catch (JSONException e) {
            TaboolaConfigManager taboolaConfigManager = this.manager;
            SdkInitializer.debug(TaboolaConfigManager.TAG, "");
            com.taboola.android.utils.c_2.d(taboolaConfigManager.context, TaboolaConfigManager.TABOOLA_CONFIG_SHARED_PREFS_KEY, "");
            ConfigLoadListener configLoadListener = this.callback;
            if (configLoadListener != null) {
                configLoadListener.onError(new ConfigError(e.getMessage(), 1));
            }
            this.manager.notifyError(e.getMessage());
            // Returns early, so an invalid body never reaches the settings block or
            // onSessionFinished.
            return;
        }
        TaboolaConfigManager configManager = this.manager;
        String message = httpResponse.mMessage;
        SdkInitializer.debug(TaboolaConfigManager.TAG, message);
        com.taboola.android.utils.c_2.d(configManager.context, TaboolaConfigManager.TABOOLA_CONFIG_SHARED_PREFS_KEY, message);
        ConfigLoadListener configLoadListener = this.callback;
        // Settings are applied only when a listener was given; the load started by setPublisherId
        // passes null and skips this whole block.
        if (configLoadListener != null) {
            // Apply the freshly stored configuration to the exception handler and the events manager.
            configManager.loadCachedConfig();
            TBLGlobalUncaughtExceptionHandler gueh = configManager.mGueh;
            EventsManager eventsManager = configManager.mEventsManager;
            if (gueh != null) {
                // Defaults to true, so a missing setGUEH key or an empty configuration keeps the
                // flag on. The two branches act only when the flag and gueh.e disagree.
                boolean guehEnabled = configManager.getConfigBoolean(null, "setGUEH", true);
                if (guehEnabled && !gueh.e) {
                    gueh.b();
                } else if (!guehEnabled && gueh.e) {
                    Thread.setDefaultUncaughtExceptionHandler(gueh.b);
                    gueh.e = false;
                }
            } else {
                SdkInitializer.error(TaboolaConfigManager.TAG, "Trying to setup GUEH but it's null.");
            }
            if (eventsManager != null) {
                boolean eventsEnabled = configManager.getConfigBoolean(null, "eventsManagerEnable", true);
                // Every read and write of eventsManager state here is synchronized on the
                // instance.
                synchronized (eventsManager) {
                    eventsManager.enabled = eventsEnabled;
                }
                int maxQueueSize;
                synchronized (eventsManager) {
                    maxQueueSize = TBLEventQueue.b;
                }
                String configValue = configManager.getConfigValue(null, "eventsManagerMaxQueue", String.valueOf(maxQueueSize));
                // A non-numeric eventsManagerMaxQueue value makes parseInt throw
                // NumberFormatException out of onResponse before the callbacks below run.
                int newMaxQueueSize = Integer.parseInt(configValue);
                synchronized (eventsManager) {
                    // The new size is assigned only when the events manager has a queue.
                    if (eventsManager.queue != null) {
                        TBLEventQueue.b = newMaxQueueSize;
                    }
                }
            } else {
                SdkInitializer.error(TaboolaConfigManager.TAG, "Trying to setup EventsManager, but it's null.");
            }
        }
        // Reached after every valid body, whether or not a listener was present.
        Iterator<AdSessionCallback> it = configManager.listeners.iterator();
        while (it.hasNext()) {
            it.next().onSessionFinished();
        }
    }
}
