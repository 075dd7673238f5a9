/*
 * Binds a layout that wraps one TabLayout in a LinearLayout and has no variables. The constructor
 * maps both views and passes the tabs to TabsBinding. The overrides keep only the dirty flag the
 * runtime checks: invalidateAll sets it and requests a pass, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.tabs.TabLayout;
import com.nbcuni.telemundostation.houston.R;

public final class TabLayoutBinding extends TabsBinding {

  @Nullable public static final SparseIntArray sViewsWithIds;
  public long mDirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tabs, 1);
  }

  public TabLayoutBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Two slots: the LinearLayout root at 0 and the tabs id at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private TabLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TabLayout) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);
    // Tags the root so the runtime can get back to this binding from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 1 is the only flag and stays set until executeBindings runs.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any variable id without storing anything, since the layout declares none.
    return true;
  }

  @Override
  public final void executeBindings() {
    // Clearing the flag is the whole pass; there are no expressions to evaluate.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
