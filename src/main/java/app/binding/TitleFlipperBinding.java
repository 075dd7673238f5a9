/*
 * Concrete FlipperBinding whose root is a ViewFlipper. It has no binding variables, so its dirty
 * flag only marks that a pass is pending, and executeBindings writes nothing to the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nbcuni.telemundostation.houston.R;

public final class TitleFlipperBinding extends FlipperBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The title and brand image views fill slots 1 and 2 by id, but only the root flipper in slot
    // 0 is passed to the superclass.
    sViewsWithIds.put(R.id.titleView, 1);
    sViewsWithIds.put(R.id.brandImageView, 2);
  }

  public TitleFlipperBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private TitleFlipperBinding(View root, DataBindingComponent bindingComponent, Object[] views) {
    super(bindingComponent, root,
        (ViewFlipper) views[0]);
    ((ViewFlipper) views[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // With no variables, 0x1 is the only bit in use and marks a full invalidation.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every variable id without storing the value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;
}
