/*
 * Holds the views of the shimmer_onboarding layout as final fields for callers to read, and binds
 * no data. Instances come from inflate, which creates a new tree, or from bind, which wraps an
 * existing one.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DividerRowBinding extends ViewDataBinding {
  public static final int sentinelValue = 0;

  @NonNull public final View primaryBar;

  @NonNull public final View secondaryBar;

  @Nullable public final View startSpacer;

  @Nullable public final View endSpacer;

  @NonNull public final View leftEdge;

  @NonNull public final View rightEdge;

  public DividerRowBinding(Object _bindingComponent, View _root,
      @NonNull View primaryBar, @NonNull View secondaryBar, @Nullable View startSpacer,
      @Nullable View endSpacer, @NonNull View leftEdge, @NonNull View rightEdge) {
    // Zero local field slots, because nothing in this layout is observed for changes.
    super(_bindingComponent, _root, 0);
    this.primaryBar = primaryBar;
    this.secondaryBar = secondaryBar;
    this.startSpacer = startSpacer;
    this.endSpacer = endSpacer;
    this.leftEdge = leftEdge;
    this.rightEdge = rightEdge;
  }

  @androidx.annotation.NonNull
  public static DividerRowBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToRoot false.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DividerRowBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Inflates shimmer_onboarding with the default binding component.
    return ViewDataBinding.<DividerRowBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.shimmer_onboarding, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static DividerRowBinding bind(@androidx.annotation.NonNull android.view.View view) {
    // The view must be the root of a shimmer_onboarding layout for the cast to hold.
    return (DividerRowBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.shimmer_onboarding);
  }
}
