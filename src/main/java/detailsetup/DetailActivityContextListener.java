package detailsetup;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cylara.news.news.detail.DetailActivity;
import com.cylara.news.news.detail.Hilt_DetailActivity;

/**
 * Injects the detail activity the first time a context becomes available (as Hilt's generated
 * activity base does); later callbacks do nothing.
 */
public final class DetailActivityContextListener implements OnContextAvailableListener {

    public final Hilt_DetailActivity activity;

    public DetailActivityContextListener(Hilt_DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        Hilt_DetailActivity hiltActivity = activity;
        if (!hiltActivity.injected) {
            // The flag is set before injecting, so a repeated callback never injects twice.
            hiltActivity.injected = true;
            ((DetailActivityInjector) hiltActivity.generatedComponent()).injectDetailActivity((DetailActivity) hiltActivity);
        }
    }
}
