// Stand-in for the Taboola SDK's JSON reader (Blison) under the short name b_2
// (com.taboola:android-sdk is not served): a(json, type) reads the text into the type with Gson;
// null or unreadable text gives null.
package com.taboola.android.global_components.blison;

import com.google.gson.Gson;

public final class b_2 {
    public Object a(String json, Class<?> type) {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
