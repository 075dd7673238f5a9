/*
 * Binds a list layout whose root is a swipe-refresh container holding a recycler list and an
 * empty-state group. The public constructor maps the inflated views into an array, and the private
 * one hands the kept views to the superclass, clears the root's tag and marks everything dirty. No
 * variables are bound, so pendingFlags only records whether a rebind has been requested.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nbcuni.telemundostation.houston.R;

/**
 * Alert List Binding Implementation
 */
public final class AlertListBindingImpl extends ListFragmentBinding {

  public long pendingFlags = -1L;
  /**
   * Maps layout view ids to slots in the bindings array, with slot 0 being the root; img_alert (2)
   * and alert_text (3) are found but not passed on.
   */
  @Nullable
  public static final SparseIntArray viewIdMap;

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.list, 1);
    viewIdMap.put(R.id.img_alert, 2);
    viewIdMap.put(R.id.alert_text, 3);
    viewIdMap.put(R.id.empty_view, 4);
  }

  public AlertListBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // 5 is the array size: the root plus four mapped views.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIdMap));
  }

  // Receives the views mapped from the layout
  private AlertListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, (Group) bindings[4], (RecyclerView) bindings[1], (SwipeRefreshLayout) bindings[0]);
    swipeRefresh.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      pendingFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (pendingFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      pendingFlags = 0L;
    }
  }
}
