// Stands for a Google Mobile Ads SDK internal load event under the short name sm1: zzf(success)
// records how the load ended and zzl() gives the event as reported ("name:success" or
// "name:failure").
package com.google.android.gms.internal.ads;

public class sm1 {
    private final String name;
    private boolean success;

    public sm1(String name) {
        this.name = name;
    }

    public void zzf(boolean success) {
        this.success = success;
    }

    public Object zzl() {
        return name + (success ? ":success" : ":failure");
    }
}
