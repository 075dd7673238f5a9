// Stand-in for the Pangea map SDK's PangeaConfig: the configuration a map is built with; it keeps
// the application context.
package com.weather.pangea;

import android.content.Context;

public class PangeaConfig {
    private final Context applicationContext;

    public PangeaConfig(Context context) {
        this.applicationContext = context.getApplicationContext();
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
