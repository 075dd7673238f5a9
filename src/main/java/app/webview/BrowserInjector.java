/*
 * HiltBrowserFragment casts its generated component to this type, then passes itself here.
 */
package app.webview;

import com.cylara.news.browser.BrowserFragment;

public interface BrowserInjector {

  void inject(BrowserFragment browserFragment);
}
