/*
 * Declares the binding for the detail activity layout, which holds one fragment container view.
 * Static inflate and bind methods fix the layout id and use the default binding component, so each
 * binding built through them targets that single layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentHostBinding extends ViewDataBinding {

  /**
   * Zero marks that this layout has no binding variables.
   */
  public static final int NO_BINDING_ID = 0;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  public FragmentHostBinding(Object _bindingComponent, View _root,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, 0);
    this.fragmentContainer = fragmentContainer;
  }

  /**
   * Inflates without a parent, leaving the root detached for the caller to place.
   */
  @androidx.annotation.NonNull
  public static FragmentHostBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The attach flag and parent follow LayoutInflater rules; a null parent is allowed only when not
   * attaching.
   */
  @androidx.annotation.NonNull
  public static FragmentHostBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentHostBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.activity_detail, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view inflated from the detail activity layout; any other layout makes the
   * cast fail.
   */
  @androidx.annotation.NonNull
  public static FragmentHostBinding bind(@androidx.annotation.NonNull android.view.View view) {
    return (FragmentHostBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.activity_detail);
  }
}
