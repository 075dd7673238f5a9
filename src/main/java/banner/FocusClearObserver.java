/*
 * Lifecycle observer that clears focus from the three focus views of the screen binding given to
 * its constructor, but only for the ON_RESUME event; every other event is ignored.
 */
package banner;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

// Clears the focus of the screen's views when its lifecycle resumes.
public final class FocusClearObserver implements LifecycleEventObserver {
    public final ArticleItemBindingBase p_weeklyscreen;
    public FocusClearObserver(ArticleItemBindingBase screen) {
        p_weeklyscreen = screen;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Enum compareTo returns zero only for the same constant, so this matches ON_RESUME and
        // nothing else.
        if (event.compareTo(Lifecycle.Event.ON_RESUME) == 0) {
            p_weeklyscreen.firstFocusView.clearFocus();
            p_weeklyscreen.secondFocusView.clearFocus();
            p_weeklyscreen.thirdFocusView.clearFocus();
        }
    }
}
