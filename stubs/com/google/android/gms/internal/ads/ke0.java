// Stands for a Google Mobile Ads SDK internal receiver under the short name ke0: g(value) takes the
// value it is handed, the last one kept.
package com.google.android.gms.internal.ads;

public class ke0 {
    public Object value;

    public void g(Object value) {
        this.value = value;
    }
}
