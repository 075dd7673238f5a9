/*
 * Abstract binding for the fragment_splash layout, holding a retry view and a FrameLayout
 * container. Instances come from inflate, which creates the layout, or from bind, which wraps an
 * existing view. Both use the default data-binding component and return the library's concrete
 * subclass.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.core.ui.view.RetryView;

public abstract class RetryBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @NonNull
    public final RetryView retryView;

    @NonNull
    public final FrameLayout container;

    public RetryBinding(Object bindingComponent, View root, RetryView retryView, FrameLayout container) {
        super(bindingComponent, root, 0);
        this.retryView = retryView;
        this.container = container;
    }

    /** The retry view under the name the splash screen reads it by (its id, retry). */
    @NonNull
    public RetryView getRetry() {
        return retryView;
    }

  @androidx.annotation.NonNull
  public static RetryBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Convenience overload that inflates with no parent and without attaching, so the caller must
    // add getRoot() to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RetryBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root, which must then be non-null; with
    // false, root only supplies layout parameters.
    return ViewDataBinding.<RetryBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.fragment_splash, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static RetryBinding bind(@androidx.annotation.NonNull android.view.View view) {
    // The cast holds only for a view inflated from fragment_splash.
    return (RetryBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.fragment_splash);
  }
}
