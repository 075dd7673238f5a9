// Stands for a Google Mobile Ads SDK internal flag under the short name pm_2: pm_2.d says whether the
// JavaScript engine's load events are reported (off unless the system property
// "gads.js_engine_load_events" is "true"); d() reads it.
package com.google.android.gms.internal.ads;

public final class pm_2 {
    public static final pm_2 d = new pm_2("gads.js_engine_load_events");

    private final String property;

    private pm_2(String property) {
        this.property = property;
    }

    public Object d() {
        return Boolean.parseBoolean(System.getProperty(property, "false"));
    }
}
