/*
 * Concrete binding for a carousel layout: a ViewPager2, a page indicator and a button under a
 * constraint-layout root. It has no variables or expressions. Once the views reach
 * CarouselBinding, the binding pass only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator;
import com.nbcuni.telemundostation.houston.R;

public final class ViewPagerButtonBinding extends CarouselBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The root takes slot 0, and these three views take slots 1 to 3, making the four slots passed
    // to mapBindings.
    sViewsWithIds.put(R.id.viewPager, 1);
    sViewsWithIds.put(R.id.pageIndicator, 2);
    sViewsWithIds.put(R.id.button, 3);
  }

  public ViewPagerButtonBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private ViewPagerButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order must follow CarouselBinding's parameters: button (3), root (0), indicator (2),
    // pager (1). The root is passed as a view field as well as serving as the binding root.
    super(bindingComponent, root
        , (MaterialButton) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (ArticlePageIndicator) bindings[2]
        , (ViewPager2) bindings[1]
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
