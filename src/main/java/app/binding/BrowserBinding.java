/*
 * Declares the binding for the browser screen. It exposes a toolbar, a divider and a web view, all
 * fixed in the constructor, and offers static inflate and bind entry points. Both entry points use
 * the default binding component and the browser fragment layout, so callers never pass a layout
 * id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.browser.NbcWebView;
import com.cylara.news.core.ui.view.NbcMaterialToolbar;

public abstract class BrowserBinding extends ViewDataBinding {

  /**
   * Zero marks that this layout has no binding variables.
   */
  public static final int NO_BINDING_ID = 0;

  @NonNull
  public final NbcMaterialToolbar toolbar;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final NbcWebView webView;

  public BrowserBinding(Object _bindingComponent, View _root,
      NbcMaterialToolbar toolbar, View toolbarDivider, NbcWebView webView) {
    super(_bindingComponent, _root, 0);
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.webView = webView;
  }

  /**
   * Inflates without a parent, so the caller must add the root view to a hierarchy itself.
   */
  @androidx.annotation.NonNull
  public static BrowserBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToRoot is true the new tree is added to root; root may be null only if attachToRoot
   * is false, as with LayoutInflater.
   */
  @androidx.annotation.NonNull
  public static BrowserBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BrowserBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.fragment_browser, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view; the cast fails if the view came from another layout.
   */
  @androidx.annotation.NonNull
  public static BrowserBinding bind(@androidx.annotation.NonNull android.view.View view) {
    return (BrowserBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.fragment_browser);
  }
}
