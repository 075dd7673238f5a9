/*
 * Abstract binding for a retry layout that holds a LinearLayout and one TextView. getTitle exposes
 * the TextView under a second name. Static factories inflate or bind the layout through the
 * default binding component.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ErrorRetryBinding extends ViewDataBinding {
  public static final int NO_ID = 0;

  @NonNull
  public final TextView retryButton;

  /** The retry text (the retryButton view), whose colour a screen may set. */
  public TextView getTitle() {
    return retryButton;
  }

  @NonNull
  public final LinearLayout retryLayout;

  /**
   * The parameter order differs from the other bindings here: the root view comes first and the
   * binding component last. Subclasses must pass arguments in exactly this order.
   */
  public ErrorRetryBinding(View _root, LinearLayout retryLayout, TextView retryButton,
      Object _bindingComponent) {
    // No observable local fields are reserved.
    super(_bindingComponent, _root, 0);
    this.retryButton = retryButton;
    this.retryLayout = retryLayout;
  }

  @NonNull
  public static ErrorRetryBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Inflates the retry layout under the caller's parent and attach choice, then returns the
    // binding registered for it.
    return ViewDataBinding.<ErrorRetryBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.retry_view, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ErrorRetryBinding bind(@NonNull View view) {
    return (ErrorRetryBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.retry_view);
  }
}
