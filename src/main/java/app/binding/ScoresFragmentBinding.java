/*
 * Concrete binding for the scores layout, whose constraint-layout root holds a date picker, a
 * no-scores view, a swipe-refresh layout and a list. It has no variables or expressions. Once the
 * constructor hands the located views to ScoresBinding, the binding pass only clears the dirty
 * flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylara.news.news.ui.atoms.DatePickerView;
import com.cylara.news.news.ui.atoms.NoScoresAvailableView;
import com.nbcuni.telemundostation.houston.R;

public final class ScoresFragmentBinding extends ScoresBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The root takes slot 0, and these four views take slots 1 to 4, making the five slots passed
    // to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.datePicker, 1);
    sViewsWithIds.put(R.id.no_scores_available, 2);
    sViewsWithIds.put(R.id.swipeRefreshLayout, 3);
    sViewsWithIds.put(R.id.list, 4);
  }

  public ScoresFragmentBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private ScoresFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order must follow ScoresBinding's parameters: date picker (1), list (4), no-scores view
    // (2), swipe-refresh layout (3).
    super(bindingComponent, root
        , (DatePickerView) bindings[1]
        , (RecyclerView) bindings[4]
        , (NoScoresAvailableView) bindings[2]
        , (SwipeRefreshLayout) bindings[3]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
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
