/*
 * Waits for a view to be attached to a window and runs the stored action the first time that
 * happens; detach events are ignored.
 */
package app.keyboard;

import android.view.View;

import androidx.compose.ui.platform.AttachAction;

/** Runs a Runnable once when a view is attached. */
public final class AttachRunner implements View.OnAttachStateChangeListener {
    public final Runnable onAttached;

    public AttachRunner(AttachAction onAttached) {
        this.onAttached = onAttached;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        // The listener removes itself before running the action, so a later attach of the same
        // view does not run it again.
        v.removeOnAttachStateChangeListener(this);
        onAttached.run();
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
    }
}
