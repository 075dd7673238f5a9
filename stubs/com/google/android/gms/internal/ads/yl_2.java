// Stands for the Open Measurement SDK's partner (bundled in the ad SDK under the short name yl_2):
// the name and version of the integration that measures its ads.
package com.google.android.gms.internal.ads;

public final class yl_2 {
    public final String name;
    public final String version;

    public yl_2(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
