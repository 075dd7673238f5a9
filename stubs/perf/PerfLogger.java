// Stands for the performance SDK's transport manager: logs each performance metric with the app's
// process state (there is no performance backend to send it to).
package perf;

import android.util.Log;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.g_2;

public class PerfLogger {
    public void logMetric(g_2.Builder builder, ApplicationProcessState state) {
        Log.d("FirebasePerformance", "Logging metric " + builder.b.metric + " (app state " + state + ")");
    }
}
