package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * Wraps only the fragment container. There are no bindable variables, so binding never writes to
 * it.
 */
public abstract class FragmentHostBinding extends ViewDataBinding {

  public static final int NO_BINDING_ID = 0;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  public FragmentHostBinding(Object _bindingComponent, View _root,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, 0);
    this.fragmentContainer = fragmentContainer;
  }
}
