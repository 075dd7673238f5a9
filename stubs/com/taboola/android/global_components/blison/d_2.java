// Stand-in for the Taboola SDK's JSON writer (Blison) under the short name d_2
// (com.taboola:android-sdk is not served): g(value) writes the value as JSON text with Gson, pretty
// printed when made with true.
package com.taboola.android.global_components.blison;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class d_2 {
    private final Gson gson;

    public d_2(boolean prettyPrint) {
        GsonBuilder builder = new GsonBuilder();
        if (prettyPrint) {
            builder.setPrettyPrinting();
        }
        gson = builder.create();
    }

    public String g(Object value) {
        return gson.toJson(value);
    }
}
