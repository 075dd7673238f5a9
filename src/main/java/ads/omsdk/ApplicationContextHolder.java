package ads.omsdk;

import android.content.Context;

/** Holds the application context the ad SDK code reads once the SDK has started. */
public final class ApplicationContextHolder {
    public static final ApplicationContextHolder instance = new ApplicationContextHolder();

    public Context context;

    public static ApplicationContextHolder getInstance() {
        return instance;
    }
}
