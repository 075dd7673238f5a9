// Stand-in for the Pangea map SDK's PangeaConfig: the configuration a map is built with; it keeps
// the application context and the event bus the map posts its events on.
package com.weather.pangea;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

public class PangeaConfig {
    private final Context applicationContext;
    private final EventBus eventBus = new EventBus();

    public PangeaConfig(Context context) {
        this.applicationContext = context.getApplicationContext();
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public EventBus getEventBus() {
        return eventBus;
    }
}
