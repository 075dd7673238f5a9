// Stands for a Google Mobile Ads SDK internal ad holder under the short name lh1: w is its current
// loaded ad, f the dispatcher its work is posted to (r(task) runs it on the executor given) and h
// the listener told, on that dispatcher, which ad is now shown.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class lh1 {
    public interface Listener {
        void onShown(zg0 ad);
    }

    public static final class Dispatcher {
        private final Executor executor;

        public Dispatcher(Executor executor) {
            this.executor = executor;
        }

        public void r(Runnable task) {
            executor.execute(task);
        }
    }

    public zg0 w;
    public final Dispatcher f;
    public final Listener h;

    public lh1(Dispatcher f, Listener h) {
        this.f = f;
        this.h = h;
    }
}
