/*
 * Click listener that hands every click on its view to the fullscreen activity it was built with,
 * ignoring which view was clicked.
 */
package app.fullscreen;

import android.view.View;

import androidx.annotation.NonNull;

import com.urbanairship.iam.fullscreen.FullScreenActivity;

/**
 * Click listener that forwards clicks to the full screen activity.
 */
public final class FullScreenButtonListener implements View.OnClickListener {

    /**
     * Set once in the constructor and dereferenced directly on each click.
     */
    public final FullScreenActivity activity;

    public FullScreenButtonListener(FullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(@NonNull View view) {
        activity.c(activity.h.i);
    }

}
