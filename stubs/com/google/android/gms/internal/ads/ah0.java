// Stands for a Google Mobile Ads SDK internal task under the short name ah0: posted on the holder's
// dispatcher when a new ad is set, it tells the holder's listener about the ad, unless the holder
// has moved on to another ad by the time it runs.
package com.google.android.gms.internal.ads;

public class ah0 implements Runnable {
    private final zg0 ad;
    private final lh1 owner;
    private final lh1.Dispatcher dispatcher;
    private final lh1.Listener listener;

    public ah0(zg0 ad, lh1 owner, lh1.Dispatcher dispatcher, lh1.Listener listener) {
        this.ad = ad;
        this.owner = owner;
        this.dispatcher = dispatcher;
        this.listener = listener;
    }

    @Override
    public void run() {
        synchronized (owner) {
            if (owner.w != ad) {
                return;
            }
        }
        if (listener != null) {
            listener.onShown(ad);
        }
    }
}
