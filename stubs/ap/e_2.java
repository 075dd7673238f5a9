// Stands for the Branch SDK's debug logger (PrefHelper.Debug) under its short name e_2.D: writes to
// logcat under the SDK's tag.
package ap;

import android.util.Log;

public final class e_2 {
    private e_2() {
    }

    public static void D(String message) {
        if (message != null && !message.isEmpty()) {
            Log.d("BranchSDK", message);
        }
    }
}
