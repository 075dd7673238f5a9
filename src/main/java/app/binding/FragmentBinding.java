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
    // Set in a static block, so NONE is not a compile-time constant and callers read the field.
    NONE = 0;
  }

  public FragmentBinding(Object _bindingComponent, View _root,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, 0);
    this.fragmentContainer = fragmentContainer;
  }
}
