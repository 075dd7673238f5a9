// Stand-in for Airship's Autopilot (urbanairship-core is not served): takes Airship off with the
// application of the given context.
package com.urbanairship;

import android.app.Application;
import android.content.Context;

public class Autopilot {
    public static void automaticTakeOff(Context context) {
        UAirship.takeOff((Application) context.getApplicationContext());
    }
}
