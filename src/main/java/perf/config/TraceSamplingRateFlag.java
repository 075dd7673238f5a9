/*
 * Double-valued flag for the trace sampling rate; it overrides the target class name and remote
 * key but not the fallback name.
 */
package perf.config;

public final class TraceSamplingRateFlag extends ConfigFlag<Double> {

    public static TraceSamplingRateFlag INSTANCE;

    @Override
    public final String getTargetClassName() {
        return "com.google.firebase.perf.TraceSamplingRate";
    }

    @Override
    public final String getRemoteKey() {
        return "fpr_vc_trace_sampling_rate";
    }
}
