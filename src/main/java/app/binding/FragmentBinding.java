/*
 * Abstract binding for a layout holding a single FragmentContainerView, with static helpers that
 * inflate that layout or bind an existing view to it. No variables are declared, so the binding
 * only gives typed access to the container.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  static {
    NONE = 0;
  }

  public FragmentBinding(Object _bindingComponent, View _root,
      FragmentContainerView fragmentContainer) {
    // Passes 0 observable fields; nothing in this binding reacts to data changes.
    super(_bindingComponent, _root, 0);
    this.fragmentContainer = fragmentContainer;
  }

  @androidx.annotation.NonNull
  public static FragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Delegates with a null parent and attachToRoot false, leaving the caller to add the root
    // view.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // The layout id passed here decides which concrete subclass is built; the default
    // DataBindingComponent is used.
    return ViewDataBinding.<FragmentBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.activity_gallery, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static FragmentBinding bind(@androidx.annotation.NonNull android.view.View view) {
    // The view must come from the same layout, since the result is cast to FragmentBinding.
    return (FragmentBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.activity_gallery);
  }
}
