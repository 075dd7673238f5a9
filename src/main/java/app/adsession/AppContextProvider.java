package app.adsession;

import android.content.Context;

/** Holds the application context the ad session code reads once the SDK has started. */
public final class AppContextProvider {
    public static final AppContextProvider instance = new AppContextProvider();

    public Context context;
}
