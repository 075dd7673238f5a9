/*
 * Binds the dialog form of the graph-type layout, which adds a close view and keeps its
 * FrameLayout root as a field. Ids are mapped to slots, and the close, selection list, toolbar and
 * divider views go to GraphTypeToolbarBinding. As with GraphTypeBinding, there are no variables,
 * so the overrides only set and clear a single dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.cylara.news.core.ui.view.NbcMaterialToolbar;
import com.cylara.news.weather.forecast.hourly.GraphTypeSelectionView;
import com.nbcuni.telemundostation.houston.R;

public final class GraphTypeDialogBinding extends GraphTypeToolbarBinding {

  @Nullable public static final SparseIntArray sViewsWithIds;
  public long mDirtyFlags = -1;
  /**
   * The root FrameLayout from slot 0; its tag is cleared in the constructor.
   */
  @NonNull public final FrameLayout mContainer;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.graph_type_container, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.close, 3);
    sViewsWithIds.put(R.id.view_divider, 4);
    sViewsWithIds.put(R.id.graph_type_list, 5);
  }

  public GraphTypeDialogBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Six slots: the root at 0 and five ids, one more than GraphTypeBinding because of the close
    // view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private GraphTypeDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The close view from slot 3 fills the ImageView argument that GraphTypeBinding leaves null.
    super(bindingComponent, root, (ImageView) bindings[3], (GraphTypeSelectionView) bindings[5],
        (NbcMaterialToolbar) bindings[2], (View) bindings[4]);
    final ConstraintLayout graphTypeContainer = (ConstraintLayout) bindings[1];
    mContainer = (FrameLayout) bindings[0];
    // Clears the tag that let mapBindings find the root, once mapping is done.
    mContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Setting bit 1 makes hasPendingBindings true until executeBindings clears it.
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
    // Any variable id is accepted and discarded; nothing in this layout is bound.
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
