package app.weather;

import com.cylara.news.weather.LocationUpdatesBroadcastReceiver;

/**
 * Entry point through which Hilt injects a {@link LocationUpdatesBroadcastReceiver}.
 */
public interface LocationReceiverInjector {
    /**
     * The generated component implements this to fill the receiver's injected fields.
     */
    void inject(LocationUpdatesBroadcastReceiver receiver);
}
