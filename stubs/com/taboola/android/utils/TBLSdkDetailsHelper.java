// Stand-in for the Taboola SDK's TBLSdkDetailsHelper (com.taboola:android-sdk is not served): the
// app and device details the SDK reports, read from the package manager and Build, and the SIM
// code the monitor app may set.
package com.taboola.android.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public final class TBLSdkDetailsHelper {
    private TBLSdkDetailsHelper() {
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getApplicationName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info == null ? null : context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        return model != null && manufacturer != null && model.startsWith(manufacturer) ? model : manufacturer + " " + model;
    }

    /** The SIM country code the monitor app set (null: the device's own is used). */
    public static volatile String simCodeOverride;

    /** Takes the SIM code the monitor app asks for; a missing feature changes nothing. */
    public static void verifyIfNeededToChangeSimCode(com.taboola.android.global_components.monitor.TBLSimCodeChange change) {
        if (change != null && change.getSimCode() != null) {
            simCodeOverride = change.getSimCode();
        }
    }
}
