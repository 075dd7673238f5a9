// Stands for the Open Measurement SDK's device-info holder (bundled under Gson's internal package
// with the short name j_2 in the ad SDK): b is the UI mode service, read to tell TV from phone.
package com.google.gson.internal;

import android.app.UiModeManager;

public final class j_2 {
    public static UiModeManager b;

    private j_2() {
    }
}
