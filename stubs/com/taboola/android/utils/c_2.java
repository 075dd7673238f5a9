// Stand-in for the Taboola SDK's shared-preferences helper under the short name c_2
// (com.taboola:android-sdk is not served): b reads a string, d writes one, both in the SDK's
// preferences file.
package com.taboola.android.utils;

import android.content.Context;

public final class c_2 {
    static final String PREFS = "taboola_prefs";

    private c_2() {
    }

    public static String b(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void d(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
