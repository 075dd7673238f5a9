// Stands for a Google Mobile Ads SDK internal loaded ad under the short name zg0: a() starts it, b()
// destroys it (after which a() does nothing), and j, when set, is told which owner holds it.
package com.google.android.gms.internal.ads;

public class zg0 {
    public interface Listener {
        void X(lh1 owner);
    }

    public Listener j;
    public boolean started;
    public boolean destroyed;

    public void a() {
        if (!destroyed) {
            started = true;
        }
    }

    public void b() {
        destroyed = true;
        started = false;
    }
}
