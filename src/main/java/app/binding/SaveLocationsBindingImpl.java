/*
 * Binds a saved-locations layout given as an array of root views. The public constructor maps
 * views across the whole root array. The private one passes the first root and three of the mapped
 * views to the superclass, tags every root with this binding and marks a rebind pending. No
 * variables are bound, so the dirty flag only records whether a rebind was requested.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nbcuni.telemundostation.houston.R;

/**
 * Save Locations list binding implementation
 */
public final class SaveLocationsBindingImpl extends ListHeaderBinding {

  public long pendingFlags = -1L;

  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.text_save_location, 1);
    viewIdMap.put(R.id.text_organize, 2);
    viewIdMap.put(R.id.save_locations_recycler_view, 3);
    viewIdMap.put(R.id.text_description, 4);
  }

  public SaveLocationsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] view) {
    // Array size 5: slot 0 is the ConstraintLayout and slots 1 to 4 follow viewIdMap;
    // text_save_location (1) is mapped but not kept.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIdMap));
  }

  // Receives the views mapped from the layout
  private SaveLocationsBindingImpl(DataBindingComponent bindingComponent, View[] view, Object[] bindings) {
    // Arguments go in as the recycler view (3), the description text (4) and the organize text
    // (2).
    super(bindingComponent, view[0], (RecyclerView) bindings[3], (TextView) bindings[4], (TextView) bindings[2]);
    ((ConstraintLayout) bindings[0]).setTag(null);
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
