// Stands for a Google Mobile Ads SDK internal JavaScript engine holder under the short name fv: a is
// the lock its engine swaps take, h the current engine, i the count of loads pending, and e, when
// set, the reporter told about each engine load.
package com.google.android.gms.internal.ads;

public class fv {
    public interface Reporter {
        void b(Object event);
    }

    public final Object a = new Object();
    public ev h;
    public int i;
    public Reporter e;
}
