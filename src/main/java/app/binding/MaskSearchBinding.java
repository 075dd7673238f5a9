/*
 * Concrete binding for a layout with a coordinator root, a mask view and a search fragment
 * container. It has no variables or expressions, so once the views are located its binding pass
 * only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.nbcuni.telemundostation.houston.R;

public final class MaskSearchBinding extends ContainerBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.maskView, 1);
    sViewsWithIds.put(R.id.search, 2);
  }

  public MaskSearchBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Three slots: the root coordinator (0), maskView (1) and the search container (2). Unlike the
    // other constructors here, ContainerBinding takes the root first and the component last.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private MaskSearchBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(root, (View) bindings[1]
        , (FragmentContainerView) bindings[2]
        , bindingComponent);
    ((CoordinatorLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit used. It just keeps hasPendingBindings true until the next pass.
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
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // There are no variables; this returns true for every id and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // Clearing the flag is what makes hasPendingBindings return false afterward.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
