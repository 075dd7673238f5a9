package app.webview;

/**
 * What BrowserContextListener casts the browser activity's component to: inject() fills the
 * activity the component was built for (BrowserActivity has no injected fields of its own).
 */
public interface BrowserActivityComponent {
    void inject();
}
