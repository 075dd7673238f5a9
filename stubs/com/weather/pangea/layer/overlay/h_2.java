// Stands for the map SDK's overlay feature pipeline under the short name the first commit's code
// uses; b is its sorter.
package com.weather.pangea.layer.overlay;

public class h_2 {
    public final FeatureSorter b;

    public h_2(FeatureSorter b) {
        this.b = b;
    }
}
