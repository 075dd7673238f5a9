/*
 * Fetches and serves the remote JSON configuration for the Taboola SDK. Construction immediately
 * starts a fetch: loadRemoteConfig obtains the publisher and a unique id through c_2.b, builds a
 * CDN URL, and gives the HTTP manager a ConfigResponseListener that later calls back into
 * loadCachedConfig, notifyError and the listeners queue. Reads go through getConfigValue, which
 * tries a placement object, then the placementDefault object, then the caller's default.
 * setConfigValue writes into the same in-memory mTaboolaConfig. The first read that is answered by
 * the config sets mTaboolaConfigUsed, and after that loadCachedConfig no longer replaces the
 * config.
 */
package app.taboola;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import errors.ConfigError;

import com.taboola.android.global_components.diag.gueh.exception.TBLGlobalUncaughtExceptionHandler;
import com.taboola.android.global_components.network.TBLNetworkManager;
import com.taboola.android.utils.TBLSdkDetailsHelper;
import com.taboola.lightnetwork.protocols.http.HttpManager;

import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

import ads.omsdk.AdSessionCallback;
import ads.omsdk.ApplicationContextHolder;

import sdk.SdkInitializer;

import events.EventsManager;

public final class TaboolaConfigManager {
    static final String TABOOLA_CONFIG_SHARED_PREFS_KEY = "com.taboola.android.CONFIGURATION_SHARED_PREFS_KEY";
    private static final String TABOOLA_CONFIG_SHARED_PREFS_PUBLISHER_KEY = "com.taboola.android.CONFIGURATION_PUBLISHER_SHARED_PREFS_KEY";
    private static final String TABOOLA_CONFIG_SHARED_PREFS_UNIQUE_ID_KEY = "com.taboola.android.CONFIGURATION_UNIQUE_ID";
    static final String TAG = "ConfigManager";

    /**
     * Field initializers run before the constructor body, so this is set when the constructor
     * calls loadRemoteConfig.
     */
    public final Context context = ApplicationContextHolder.getInstance().context;
    /**
     * A concurrent queue, so callbacks can be added while notifyError or onSessionFinished iterate
     * over it.
     */
    public final ConcurrentLinkedQueue<AdSessionCallback> listeners;
    // Handed to the listener created in the constructor; read once the remote configuration arrives.
    final EventsManager mEventsManager;
    /**
     * May be null, like mEventsManager; ConfigResponseListener logs an error instead of applying
     * settings when it is.
     */
    final TBLGlobalUncaughtExceptionHandler mGueh;
    public final TBLNetworkManager mTblNetworkManager;
    /**
     * Null until loadCachedConfig parses a cached body or setConfigValue creates an empty object.
     */
    public JSONObject mTaboolaConfig;
    /**
     * Once true, loadCachedConfig stops replacing mTaboolaConfig, so values a caller has already
     * read stay in effect.
     */
    public boolean mTaboolaConfigUsed;

    public TaboolaConfigManager(TBLNetworkManager networkManager, @Nullable TBLGlobalUncaughtExceptionHandler gueh, @Nullable EventsManager eventsManager) {
        this.mTblNetworkManager = networkManager;
        this.mGueh = gueh;
        this.mEventsManager = eventsManager;
        this.listeners = new ConcurrentLinkedQueue<>();
        // Errors from the initial fetch are only logged here; registered callbacks still receive
        // them through notifyError.
        ConfigLoadListener configLoadListener = new ConfigLoadListener() {
            @Override
            public final void onError(ConfigError configError) {
                SdkInitializer.error("ConfigManager", "TaboolaImpl | internalGlobalInit | TaboolaConfigResponse error: " + configError);
            }
        };
        // Returns without a request when no publisher is known yet; setPublisherId starts one
        // later.
        loadRemoteConfig(configLoadListener);
    }

    public final String buildConfigUrl(String publisher, String uniqueId) throws Exception {
        try {
            // An empty or null publisher throws. For a 36-character UUID, ui becomes "tci" plus
            // characters 3 to 35, still 36 characters long. An id shorter than 3 characters is
            // sent as is, and an empty id as an empty string.
            if (TextUtils.isEmpty(publisher)) {
                throw new Exception("Unable to create configuration URL");
            }
            // The first three characters of the unique id are replaced by the "tci" prefix.
            return String.format("https://cdn.taboola.com/mobile-config/%s/confV1_0/taboolaConfig.json?ui=%s&appv=%s&sdkv=%s&osv=%s", publisher, !TextUtils.isEmpty(uniqueId) ? uniqueId.length() >= 3 ? "tci".concat(uniqueId.substring(3)) : uniqueId : "", Uri.encode(TBLSdkDetailsHelper.getAppVersion(this.context)), Uri.encode("3.9.1"), Uri.encode(Build.VERSION.RELEASE));
        } catch (Exception e) {
            // Any failure, including version or encoding lookups, is rethrown with this one
            // generic message, and the cause is dropped.
            throw new Exception("Unable to create configuration URL");
        }
    }

    public final void loadRemoteConfig(@Nullable ConfigLoadListener configLoadListener) {
        Context context = this.context;
        String publisher = com.taboola.android.utils.c_2.b(context, TABOOLA_CONFIG_SHARED_PREFS_PUBLISHER_KEY, null);
        if (TextUtils.isEmpty(publisher)) {
            SdkInitializer.debug(TAG, "getConfigFromRemote | publisher is N/A. Will not fetch configuration.");
            return;
        }
        SdkInitializer.debug(TAG, "getConfigFromRemote | publisher = " + publisher);
        HttpManager httpManager = this.mTblNetworkManager.getHttpManager();
        String uniqueId = com.taboola.android.utils.c_2.b(context, TABOOLA_CONFIG_SHARED_PREFS_UNIQUE_ID_KEY, null);
        // An id is created only when none comes back, and it is handed to c_2.d under the
        // unique-id key.
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = UUID.randomUUID().toString();
            com.taboola.android.utils.c_2.d(context, TABOOLA_CONFIG_SHARED_PREFS_UNIQUE_ID_KEY, uniqueId);
        }
        String url;
        try {
            url = buildConfigUrl(publisher, uniqueId);
        } catch (Exception e) {
            // Same error order as in ConfigResponseListener: the optional listener first, then
            // every registered callback.
            if (configLoadListener != null) {
                configLoadListener.onError(new ConfigError(e.getMessage(), 1));
            }
            notifyError(e.getMessage());
            return;
        }
        SdkInitializer.debug(TAG, "getConfigFromRemote: ".concat(url));
        // The response is handled by ConfigResponseListener, which carries this manager and the
        // possibly null listener.
        httpManager.get(url, new ConfigResponseListener(this, configLoadListener));
    }

    public final String getConfigValue(@Nullable String placement, String key, String defaultValue) {
        try {
            JSONObject config = this.mTaboolaConfig;
            if (config != null) {
                // Only a non-empty string in the placement's own object counts. Otherwise
                // placementDefault is used, then defaultValue. Example: with
                // {"placementDefault":{"setGUEH":"false"}}, getConfigValue(null, "setGUEH",
                // "true") returns "false".
                JSONObject placementConfig = placement != null ? config.optJSONObject(placement) : null;
                if (placementConfig != null) {
                    String value = placementConfig.optString(key, null);
                    if (!TextUtils.isEmpty(value)) {
                        this.mTaboolaConfigUsed = true;
                        return value;
                    }
                }
                JSONObject defaultConfig = this.mTaboolaConfig.optJSONObject("placementDefault");
                if (defaultConfig != null) {
                    // Once placementDefault exists it answers every key, falling back to
                    // defaultValue only inside optString; mTaboolaConfigUsed is set even then.
                    this.mTaboolaConfigUsed = true;
                    return defaultConfig.optString(key, defaultValue);
                }
            }
            return defaultValue;
        } catch (Exception e) {
            Log.e(TAG, "getConfigValue | error: " + e.getMessage());
            return defaultValue;
        }
    }

    public final boolean getConfigBoolean(@Nullable String placement, String key, boolean defaultValue) {
        // Boolean.parseBoolean is true only for "true", ignoring case; any other stored text reads
        // as false, not as the default.
        return Boolean.parseBoolean(getConfigValue(placement, key, String.valueOf(defaultValue)));
    }

    @Nullable
    public final String getConfigJson() {
        JSONObject config = this.mTaboolaConfig;
        if (config == null) {
            return null;
        }
        try {
            return config.toString();
        } catch (Exception e) {
            SdkInitializer.error(TAG, "getConfigurationAsJsonString | " + e.getMessage());
            return "";
        }
    }

    public final void loadCachedConfig() {
        if (this.mTaboolaConfigUsed) {
            SdkInitializer.debug(TAG, "Someone already used a value from ConfigManager, not loading new configuration.");
            return;
        }
        // Only an empty config is filled; an existing in-memory config, including one built by
        // setConfigValue, is kept.
        if (this.mTaboolaConfig == null) {
            String cachedConfig = com.taboola.android.utils.c_2.b(this.context, TABOOLA_CONFIG_SHARED_PREFS_KEY, null);
            JSONObject parsedConfig = null;
            if (TextUtils.isEmpty(cachedConfig)) {
                SdkInitializer.error(TAG, "Cached configuration is empty");
            } else {
                try {
                    // The body's taboolaConfig object becomes the config; a body without one
                    // yields null.
                    parsedConfig = new JSONObject(cachedConfig).optJSONObject("taboolaConfig");
                } catch (JSONException e) {
                    Log.e(TAG, "parseJson | JSONException: " + e.getMessage());
                } catch (NullPointerException e) {
                    Log.e(TAG, "parseJson | NullPointerException: " + e.getMessage());
                } catch (Exception e) {
                    Log.e(TAG, "parseJson | error: " + e.getMessage());
                }
                // Assigned after every parse attempt, so a failed parse leaves mTaboolaConfig null
                // and a later call tries again.
                this.mTaboolaConfig = parsedConfig;
            }
        }
    }

    public final void notifyError(String message) {
        // Used for URL, network and parse errors alike.
        Iterator<AdSessionCallback> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onError(message);
        }
    }

    public final void setConfigValue(@Nullable String placement, String key, String value) {
        try {
            if (this.mTaboolaConfig == null) {
                this.mTaboolaConfig = new JSONObject();
            }
            // Entries without a placement go under placementUnknown, which getConfigValue reads
            // only when that name is passed explicitly.
            placement = TextUtils.isEmpty(placement) ? "placementUnknown" : placement;
            JSONObject placementConfig = this.mTaboolaConfig.optJSONObject(placement);
            if (placementConfig == null) {
                placementConfig = new JSONObject();
            }
            placementConfig.put(key, value);
            // Put back because the placement object may have been newly created above.
            this.mTaboolaConfig.put(placement, placementConfig);
        } catch (Exception e) {
            Log.e(TAG, "set | Error: " + e.getMessage());
        }
    }

    public final void setConfigBoolean(@Nullable String placement, String key, boolean value) {
        setConfigValue(placement, key, String.valueOf(value));
    }

    public final void setPublisherId(String publisherId) {
        Context context = this.context;
        String currentPublisher = com.taboola.android.utils.c_2.b(context, TABOOLA_CONFIG_SHARED_PREFS_PUBLISHER_KEY, null);
        if (TextUtils.isEmpty(currentPublisher)) {
            currentPublisher = "";
        }
        // Only a non-empty id that differs from the current one is stored and triggers a refetch;
        // setting the same publisher twice does nothing.
        if (TextUtils.isEmpty(publisherId) || publisherId.equals(currentPublisher)) {
            return;
        }
        com.taboola.android.utils.c_2.d(context, TABOOLA_CONFIG_SHARED_PREFS_PUBLISHER_KEY, publisherId);
        // With a null listener, a successful refetch skips loadCachedConfig and the settings step
        // in ConfigResponseListener.
        loadRemoteConfig(null);
    }
}
