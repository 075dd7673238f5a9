// Stands for the Criteo Publisher SDK's Clock under the short name d_2 (the SDK is not served): a()
// is the current time in milliseconds.
package com.criteo.publisher;

public class d_2 {
    public long a() {
        return System.currentTimeMillis();
    }
}
