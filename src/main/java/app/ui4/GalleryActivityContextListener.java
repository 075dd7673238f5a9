/*
 * Runs the gallery activity's injection when its context becomes available. The injected flag is
 * checked and set before the component is cast and inject() is called.
 */
package app.ui4;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cylara.news.gallery.GalleryActivity;
import com.cylara.news.gallery.Hilt_GalleryActivity;

public final class GalleryActivityContextListener implements OnContextAvailableListener {

    public final Hilt_GalleryActivity activity;

    public GalleryActivityContextListener(Hilt_GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_GalleryActivity activity = this.activity;
        // Repeated context callbacks find the flag already set and do nothing, so injection
        // happens at most once per activity.
        if (!activity.injected) {
            activity.injected = true;
            ActivityInjector injector = (ActivityInjector) activity.generatedComponent();
            // Checks the activity type before injecting.
            GalleryActivity galleryActivity = (GalleryActivity) activity;
            injector.inject();
        }
    }
}
