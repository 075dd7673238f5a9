/*
 * Abstract binding for a watch screen that combines a Compose view, an image view, a fragment
 * container, a retry view and a nested shimmer binding. Three getters expose the image, container
 * and retry views under a second set of names, so callers can use either set. Static factories
 * inflate or bind the layout through the default binding component.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cylara.news.core.ui.view.RetryView;

public abstract class ComposeContainerBinding extends ViewDataBinding {
  public static final int NO_ID = 0;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final SimpleDraweeView imageView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final RetryView retryView;

  /**
   * This field is itself a binding object rather than a plain view, so its views are reached
   * through its own fields.
   */
  @NonNull
  public final ShimmerBindingBase shimmer;

  /** The retry view, id retry in fragment_watch (same view as retryView). */
  public RetryView getRetry() {
    return retryView;
  }

  /** The player container, id player in fragment_watch (same view as fragmentContainer). */
  public FragmentContainerView getPlayer() {
    return fragmentContainer;
  }

  /** The channel logo, id fastLogo in fragment_watch (same view as imageView). */
  public SimpleDraweeView getFastLogo() {
    return imageView;
  }

  public ComposeContainerBinding(Object _bindingComponent, View _root, ComposeView composeView,
      SimpleDraweeView imageView, FragmentContainerView fragmentContainer, RetryView retryView,
      ShimmerBindingBase shimmer) {
    // Unlike most bindings in this package, this one passes 1 and reserves one observable local
    // field slot in the base binding.
    super(_bindingComponent, _root, 1);
    this.composeView = composeView;
    this.imageView = imageView;
    this.fragmentContainer = fragmentContainer;
    this.retryView = retryView;
    this.shimmer = shimmer;
  }

  @androidx.annotation.NonNull
  public static ComposeContainerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the view comes back detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ComposeContainerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Inflates the watch layout and returns its registered binding. The parent and attach flag are
    // passed through unchanged.
    return ViewDataBinding.<ComposeContainerBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.fragment_watch, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ComposeContainerBinding bind(@androidx.annotation.NonNull android.view.View view) {
    // Works only on a view from the same layout that inflate uses, so bind and inflate give the
    // same binding type.
    return (ComposeContainerBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.fragment_watch);
  }
}
