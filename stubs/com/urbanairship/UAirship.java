// Stand-in for Airship's UAirship (com.urbanairship.android:urbanairship-core is not served by the
// registry). takeOff makes the one instance, with a channel that keeps its tags on the device; with
// no Airship server here the channel never gets an id and no push token is ever registered.
// shared() before takeOff throws, as the SDK does; shared(callback) hands the instance on, on the
// main thread, once it has taken off (a callback given before takeOff waits for it, as in the SDK).
package com.urbanairship;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.push.PushManager;
import java.util.ArrayList;
import java.util.List;

public class UAirship {
    public interface OnReadyCallback {
        void onAirshipReady(UAirship airship);
    }

    private static volatile UAirship sharedAirship;
    private static final List<OnReadyCallback> waitingForTakeOff = new ArrayList<>();

    private final AirshipChannel channel;
    /** The same channel under the short field name some callers read. */
    public final AirshipChannel i;
    /** The runtime config (its request session) under the short field name the wallet loader reads. */
    public final com.urbanairship.config.AirshipRuntimeConfig o = new com.urbanairship.config.AirshipRuntimeConfig();
    private final PushManager pushManager = new PushManager();

    private UAirship(Context context) {
        channel = new AirshipChannel(context);
        i = channel;
    }

    public static synchronized void takeOff(Application application) {
        if (sharedAirship == null) {
            sharedAirship = new UAirship(application);
            for (OnReadyCallback callback : waitingForTakeOff) {
                shared(callback);
            }
            waitingForTakeOff.clear();
        }
    }

    public static boolean isFlying() {
        return sharedAirship != null;
    }

    public static boolean isTakingOff() {
        return false;
    }

    public static UAirship shared() {
        UAirship airship = sharedAirship;
        if (airship == null) {
            throw new IllegalStateException("Take off must be called before shared()");
        }
        return airship;
    }

    public static void shared(final OnReadyCallback callback) {
        if (callback == null) return;
        final UAirship airship;
        synchronized (UAirship.class) {
            airship = sharedAirship;
            if (airship == null) {
                waitingForTakeOff.add(callback);
                return;
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onAirshipReady(airship));
    }

    /** shared() under the short name some callers use. */
    public static UAirship j() {
        return shared();
    }

    public AirshipChannel getChannel() {
        return channel;
    }

    public PushManager getPushManager() {
        return pushManager;
    }
}
