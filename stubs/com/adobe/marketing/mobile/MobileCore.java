// Stand-in for Adobe Mobile Core's MobileCore (com.adobe.marketing.mobile:core is not served by the
// registry). It keeps the application, the log level and the registered extensions, and its event
// hub hands every dispatched event to the listeners registered for that type and source (as the
// SDK's event hub does; there is no Edge/Analytics server behind it). The shrunk build's short
// names are kept beside the real ones: b(event) is dispatchEvent; the field a is the static the
// inlined trackAction reads before it dispatches.
package com.adobe.marketing.mobile;

import android.app.Application;
import android.util.Log;
import app.lifecycle2.AppLifecycleTracker;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MobileCore {
    private static final String TAG = "AdobeMobileCore";
    private static final String VERSION = "3.3.0";
    /** The event hub's lock in the shrunk build; reading it has no effect. */
    public static final Object a = new Object();
    /** Wildcard type and source, as in the SDK. */
    public static final String WILDCARD = "com.adobe.eventType._wildcard_";
    public static final String WILDCARD_SOURCE = "com.adobe.eventSource._wildcard_";

    private static volatile Application application;
    private static volatile LoggingMode logLevel = LoggingMode.ERROR;
    private static final Set<String> extensions = Collections.synchronizedSet(new LinkedHashSet<String>());
    private static final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private MobileCore() {
    }

    private static final class Listener {
        final String type;
        final String source;
        final AdobeCallback<Event> callback;

        Listener(String type, String source, AdobeCallback<Event> callback) {
            this.type = type;
            this.source = source;
            this.callback = callback;
        }

        boolean matches(Event event) {
            return (WILDCARD.equals(type) || type.equalsIgnoreCase(event.getType()))
                    && (WILDCARD_SOURCE.equals(source) || source.equalsIgnoreCase(event.getSource()));
        }
    }

    public static void setApplication(Application app) {
        if (app == null) {
            Log.e(TAG, "setApplication failed - application is null");
            return;
        }
        application = app;
        // As the SDK does, the app state tracker follows the application's activities and memory
        // trims from here on, and hands each resumed activity's launch info back here.
        app.registerActivityLifecycleCallbacks(AppLifecycleTracker.instance);
        app.registerComponentCallbacks(AppLifecycleTracker.instance);
        AppLifecycleTracker.stateHolder = new androidx.constraintlayout.core.state.e_2();
    }

    public static Application getApplication() {
        return application;
    }

    public static void setLogLevel(LoggingMode mode) {
        if (mode != null) {
            logLevel = mode;
        }
    }

    public static LoggingMode getLogLevel() {
        return logLevel;
    }

    public static String extensionVersion() {
        return VERSION;
    }

    /** Registers the extensions by class and calls back once they are all registered. */
    public static void registerExtensions(List<Class<? extends Extension>> classes, AdobeCallback<?> completion) {
        if (classes == null) {
            return;
        }
        for (Class<? extends Extension> c : classes) {
            if (c != null) {
                extensions.add(c.getName());
            }
        }
        if (completion != null) {
            completion.call(null);
        }
    }

    static boolean isRegistered(Class<? extends Extension> c) {
        return extensions.contains(c.getName());
    }

    /** The names of the registered extension classes, in registration order. */
    public static List<String> getRegisteredExtensions() {
        synchronized (extensions) {
            return new ArrayList<>(extensions);
        }
    }

    public static void registerEventListener(String eventType, String eventSource, AdobeCallback<Event> callback) {
        if (eventType == null || eventSource == null || callback == null) {
            Log.w(TAG, "registerEventListener failed - type, source or callback is null");
            return;
        }
        listeners.add(new Listener(eventType, eventSource, callback));
    }

    public static void dispatchEvent(Event event) {
        if (event == null) {
            Log.e(TAG, "dispatchEvent failed - event is null");
            return;
        }
        if (logLevel == LoggingMode.DEBUG || logLevel == LoggingMode.VERBOSE) {
            Log.d(TAG, "Dispatching " + event);
        }
        for (Listener listener : listeners) {
            if (listener.matches(event)) {
                listener.callback.call(event);
            }
        }
    }

    /**
     * Short name of collectLaunchInfo in the shrunk build: the deep link the activity was opened
     * with (its intent data) goes out as an OS generic-data event.
     */
    public static void a(android.app.Activity activity) {
        android.content.Intent intent = activity == null ? null : activity.getIntent();
        android.net.Uri data = intent == null ? null : intent.getData();
        if (data == null) {
            return;
        }
        java.util.Map<String, Object> eventData = new java.util.HashMap<>();
        eventData.put("deeplink", data.toString());
        dispatchEvent(new Event.Builder("Collect Launch Info", "com.adobe.eventType.genericData",
                "com.adobe.eventSource.os").setEventData(eventData).build());
    }

    /** Short name of dispatchEvent in the shrunk build. */
    public static void b(Event event) {
        dispatchEvent(event);
    }
}
