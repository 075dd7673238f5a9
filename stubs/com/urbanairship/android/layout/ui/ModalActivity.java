// Stand-in for Airship's ModalActivity (com.urbanairship.android.layout.ui.ModalActivity; the
// Airship layout module is not served): the activity that shows an in-app modal. j(activity) is the
// shrunk build's name for reporting that the modal was dismissed from outside its content; the
// report goes once to the listener set on the activity, with how long the modal was shown.
package com.urbanairship.android.layout.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;

public class ModalActivity extends Activity {

    public interface DismissListener {
        void onDismissedFromOutside(long displayTimeMs);
    }

    private long shownAtMs = SystemClock.elapsedRealtime();
    private boolean dismissReported;
    private DismissListener dismissListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shownAtMs = SystemClock.elapsedRealtime();
    }

    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    public boolean isDismissReported() {
        return dismissReported;
    }

    /** Reports the dismissal from outside, once. */
    public static void j(ModalActivity activity) {
        if (activity.dismissReported) {
            return;
        }
        activity.dismissReported = true;
        if (activity.dismissListener != null) {
            activity.dismissListener.onDismissedFromOutside(SystemClock.elapsedRealtime() - activity.shownAtMs);
        }
    }
}
