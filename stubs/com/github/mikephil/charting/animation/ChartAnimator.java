// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served by the registry):
// the animation phases renderers scale by; with no animation running both are 1.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    /** Phase x (a) and phase y (b), under the shrunk library's field names. */
    public float a = 1f;
    public float b = 1f;

    public float getPhaseY() {
        return b;
    }

    public float getPhaseX() {
        return a;
    }
}
