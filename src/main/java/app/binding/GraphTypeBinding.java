/*
 * Binds a graph-type screen layout that has no variables or expressions. The constructor finds the
 * toolbar, divider and selection list by id and hands them to GraphTypeToolbarBinding. The
 * overrides only keep the one dirty flag the data binding runtime polls: invalidateAll sets it and
 * schedules a pass, and executeBindings just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.cylara.news.core.ui.view.NbcMaterialToolbar;
import com.cylara.news.weather.forecast.hourly.GraphTypeSelectionView;
import com.nbcuni.telemundostation.houston.R;

public final class GraphTypeBinding extends GraphTypeToolbarBinding {

  /**
   * Maps each view id to its slot in the array mapBindings fills; slot 0 is left for the root.
   */
  @Nullable public static final SparseIntArray sViewsWithIds;
  public long mDirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.graph_type_container, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.view_divider, 3);
    sViewsWithIds.put(R.id.graph_type_list, 4);
  }

  public GraphTypeBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Five slots: the CoordinatorLayout root in slot 0 plus the four ids mapped above in slots 1
    // to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private GraphTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // null fills the argument in which GraphTypeDialogBinding passes its close view, since this
    // layout maps no close id.
    super(bindingComponent, root, null, (GraphTypeSelectionView) bindings[4],
        (NbcMaterialToolbar) bindings[2], (View) bindings[3]);
    final ConstraintLayout graphTypeContainer = (ConstraintLayout) bindings[1];
    ((CoordinatorLayout) bindings[0]).setTag(null);
    // Tags the root so the runtime can get back to this binding from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 1 is the only flag; setting it keeps hasPendingBindings true until the next
      // executeBindings.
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
    // Reports any id as accepted while storing nothing, since the layout declares no variables.
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass; there are no expressions to evaluate.
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
