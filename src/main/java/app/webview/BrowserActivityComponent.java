package app.webview;

import app.ui4.ActivityInjector;

/**
 * The browser activity's component as BrowserContextListener names it: the same no-argument
 * injection contract as the other activities' component (ActivityInjector), so the activity
 * component that implements one serves both.
 */
public interface BrowserActivityComponent extends ActivityInjector {
}
