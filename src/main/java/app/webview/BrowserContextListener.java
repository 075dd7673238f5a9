/*
 * Runs member injection for a Hilt_BrowserActivity when a context first becomes available, casting
 * its generated component to BrowserActivityComponent and calling inject on it.
 */
package app.webview;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cylara.news.browser.Hilt_BrowserActivity;

public final class BrowserContextListener implements OnContextAvailableListener {

  public final Hilt_BrowserActivity activity;

  public BrowserContextListener(Hilt_BrowserActivity hiltActivity) {
    activity = hiltActivity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    Hilt_BrowserActivity hiltActivity = activity;
    // The activity's injected flag is set before injecting, so any later callback returns without
    // injecting again.
    if (!hiltActivity.injected) {
      hiltActivity.injected = true;
      BrowserActivityComponent component = (BrowserActivityComponent) hiltActivity.generatedComponent();
      component.inject();
      return;
    } else {
      return;
    }
  }
}
