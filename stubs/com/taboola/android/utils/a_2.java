// Stand-in for the Taboola SDK's monitor check under the short name a_2 (com.taboola:android-sdk is
// not served): a(context) says whether the Taboola SDK monitor app is installed on the device.
package com.taboola.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class a_2 {
    private a_2() {
    }

    public static boolean a(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.taboola.taboolasdkmonitor", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
