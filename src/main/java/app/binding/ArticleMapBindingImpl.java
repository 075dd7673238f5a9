/*
 * Concrete gallery-detail binding that only locates its views. The four children are found by id
 * and the root by slot 0, and none has a bound expression, so executeBindings just clears the
 * dirty flags. setVariable accepts the slide variable but stores nothing, so no slide data reaches
 * the views through this class.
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

import app.model2.Slide;
import com.cylara.frescoZoom.NbcZoomableDraweeView;
import com.cylara.news.core.ui.view.ExpandableTextView;
import com.nbcuni.telemundostation.houston.R;

public final class ArticleMapBindingImpl extends ArticleMapBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 4 hold the views located by id. Slot 0 is the root, which makes the five slots
    // passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_map, 1);
    sViewsWithIds.put(R.id.text_title, 2);
    sViewsWithIds.put(R.id.text_description, 3);
    sViewsWithIds.put(R.id.text_photo_credit, 4);
  }

  public ArticleMapBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private ArticleMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order must follow the base constructor's parameters: root (0), image (1), description
    // (3), credit (4), title (2).
    super(bindingComponent, root
        , (ConstraintLayout) bindings[0]
        , (NbcZoomableDraweeView) bindings[1]
        , (ExpandableTextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full invalidation. executeBindings clears whatever bits are set without
        // reading them.
        mDirtyFlags = 0x2L;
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

  // 24 is the variable id of the slide; the value is only type-checked
  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
      // Returns true only for id 24. Every other id returns false and changes nothing.
      boolean variableSet = true;
    if (24 == variableId) {
      Slide slide = (Slide) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // Clearing the flags is still needed so that hasPendingBindings reports false after a pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
