// Stands for the performance SDK's PerfMetric message under the short name the first commit's code
// uses: G() makes a builder, the builder's b is the message it builds, m() copies it before a change
// (copy-on-write) and B(message, metric) sets the metric it carries.
package com.google.firebase.perf.v1;

public final class g_2 {
    public f_2 metric;

    public static Builder G() {
        return new Builder();
    }

    public static void B(g_2 message, f_2 metric) {
        message.metric = metric;
    }

    public static final class Builder {
        public g_2 b = new g_2();

        public void m() {
            g_2 copy = new g_2();
            copy.metric = b.metric;
            b = copy;
        }
    }
}
