/*
 * Long-valued flag for the foreground trace event count; it supplies a target class name and a
 * remote key but no fallback name.
 */
package perf.config;

public final class ForegroundTraceEventCountFlag extends ConfigFlag<Long> {

    public static ForegroundTraceEventCountFlag INSTANCE;

    @Override
    public final String getTargetClassName() {
        return "com.google.firebase.perf.TraceEventCountForeground";
    }

    @Override
    public final String getRemoteKey() {
        return "fpr_rl_trace_event_count_fg";
    }
}
