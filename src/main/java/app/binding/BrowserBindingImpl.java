/*
 * Binds the browser layout, which has views but no variables. The constructor maps the root and
 * three id'd views into a four-slot array, hands slots 1 to 3 to the base class and requests one
 * initial pass. That pass and every later one only clear the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nbcuni.telemundostation.houston.R;

public final class BrowserBindingImpl extends BrowserBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1, 2 and 3 hold the toolbar, divider and web view; slot 0 is the root.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.toolbarDivider, 2);
    sViewsWithIds.put(R.id.web_view, 3);
  }

  public BrowserBindingImpl(@NonNull View root,
                            @Nullable DataBindingComponent bindingComponent) {
    // Four slots hold the root plus the three id'd views, with no included layouts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private BrowserBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (com.cylara.news.core.ui.view.NbcMaterialToolbar) bindings[1]
        , (android.view.View) bindings[2]
        , (com.cylara.news.browser.NbcWebView) bindings[3]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Tags the root with this binding so the binding can be found again from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones initial value with the single full-rebind bit.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any variable id and stores nothing.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // No view takes data here, so a pass only resets the flags, making hasPendingBindings return
    // false afterwards.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
