package app.weather;

import com.cylara.news.weather.GpsLocationReceiver;

/**
 * Entry point through which Hilt injects a {@link GpsLocationReceiver}.
 */
public interface GpsLocationInjector {
    /**
     * The generated component implements this to fill the receiver's injected fields.
     */
    void inject(GpsLocationReceiver receiver);
}
