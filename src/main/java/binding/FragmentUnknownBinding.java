/*
 * Binds a layout with no variables or tracked views: the constructor maps the root, clears its tag
 * and marks the binding dirty. executeBindings only clears the dirty flag, so hasPendingBindings
 * turns false after the first rebind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nbcuni.telemundostation.houston.R;

/**
 * Binding of layout fragment_unknown. The app reads no views of this layout through the binding and binds
 * no variables into it: it holds the root only.
 */
public final class FragmentUnknownBinding extends ViewDataBinding {

  /**
   * Starts as -1 (all bits set), so the binding counts as pending until invalidateAll sets it to 1
   * and a rebind clears it to 0.
   */
  private long mDirtyFlags = -1L;

  public FragmentUnknownBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // mapBindings fills one slot, index 0, with the root view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private FragmentUnknownBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable local fields are registered.
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static FragmentUnknownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentUnknownBinding>inflateInternal(inflater, R.layout.fragment_unknown, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUnknownBinding bind(@NonNull View view) {
    return (FragmentUnknownBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_unknown);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id because the layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
