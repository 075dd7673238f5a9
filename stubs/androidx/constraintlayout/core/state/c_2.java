// Stand-in for a shrunk lambda holder under the library short name
// androidx.constraintlayout.core.state.c_2 (the real ConstraintLayout has no such class): each kind
// hands on to the app's own work. Kind 6: logs the installation id the in-app messaging runtime
// starts with. (Other kinds, e.g. 12 used by com.weather.pangea FilterSortPipeline, belong to
// their callers' owners.)
package androidx.constraintlayout.core.state;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

public final class c_2 implements OnSuccessListener<Object> {
    private final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 6:
                Log.i("FIAM.Headless", "Starting InAppMessaging runtime with Installation ID " + result);
                break;
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
