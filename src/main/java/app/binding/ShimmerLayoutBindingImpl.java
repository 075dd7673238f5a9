/*
 * Binds the shimmer_home loading layout. The public constructor maps seven slots from the inflated
 * tree. The private one hands five views to the base class, passes null for both placeholders,
 * clears the two layout tags and marks a rebind pending. No variables are bound, so pendingFlags
 * only records whether a rebind was requested.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.core.ui.view.NbcShimmerView;
import com.nbcuni.telemundostation.houston.R;

/**
 * Shimmer Layout Implementation class
 */
public final class ShimmerLayoutBindingImpl extends ShimmerLayoutBinding {

  public long pendingFlags = -1L;
  @Nullable
  public static final SparseIntArray viewIdMap;

  static {
    // Ids map to slots 2 to 6. Slot 0 is the root LinearLayout and slot 1 an inner
    // ConstraintLayout with no entry here, so mapBindings finds that view by its binding tag
    // rather than by its id.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.shimmerTopTab, 2);
    viewIdMap.put(R.id.shimmerNewsFeed, 3);
    viewIdMap.put(R.id.shimmerBottomTab, 4);
    viewIdMap.put(R.id.shimmerHome, 5);
    viewIdMap.put(R.id.header, 6);
  }

  public ShimmerLayoutBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIdMap));
  }

  // Receives the views mapped from the layout
  private ShimmerLayoutBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, null, (FrameLayout) bindings[6], (View) bindings[4], (NbcShimmerView) bindings[5], null,
            (View) bindings[3], (View) bindings[2]);
    ((LinearLayout) bindings[0]).setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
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
    // Returns true for any id and stores nothing.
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
