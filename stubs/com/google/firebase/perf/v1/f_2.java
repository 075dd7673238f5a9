// Stands for one of the performance SDK's metric messages under the short name the first commit's
// code uses.
package com.google.firebase.perf.v1;

public final class f_2 {
    public final String name;

    public f_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
