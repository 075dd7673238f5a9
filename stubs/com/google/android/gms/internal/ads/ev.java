// Stands for a Google Mobile Ads SDK internal JavaScript engine under the short name ev: f() marks
// it destroyable once a newer engine replaced it.
package com.google.android.gms.internal.ads;

public class ev {
    public volatile boolean destroyable;

    public void f() {
        destroyable = true;
    }
}
