/*
 * Click listener that closes the fullscreen message as dismissed: it reports a dismissed
 * resolution to the activity's display handler, when one is set, and then finishes the activity.
 */
package app.fullscreen;

import android.view.View;

import com.urbanairship.iam.fullscreen.FullScreenActivity;

import inapp.DisplayHandler;
import inapp.ResolutionInfo;

public final class FullScreenDismissListener implements View.OnClickListener {
    public final FullScreenActivity activity;

    public FullScreenDismissListener(FullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int ignored = FullScreenActivity.v;
        DisplayHandler displayHandler = activity.c;
        // With no handler the resolution report is skipped, but the activity is still finished
        // below.
        if (displayHandler != null) {
            displayHandler.finished(ResolutionInfo.dismissed(), activity.k());
        }
        activity.finish();
    }
}
