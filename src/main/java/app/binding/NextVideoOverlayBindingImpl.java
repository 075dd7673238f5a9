/*
 * Concrete binding for the up-next overlay. Construction maps 23 slots from the inflated tree,
 * including three copies of the next video card layout included under the card container. It
 * registers those three as contained bindings and marks everything dirty. Dirty state lives in
 * pendingFlags, with one bit per observed local field plus 0x20 for a full rebind. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to the three contained
 * card bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.article.ArticleCardItem;

import com.nbcuni.telemundostation.houston.R;

/**
 * Next Video Overlay Implementation Binding class
 */
public final class NextVideoOverlayBindingImpl extends NextVideoOverlayBinding2 {

  @Nullable
  public static final IncludedLayouts includedLayouts;
  @Nullable
  public static final SparseIntArray viewIdMap;

  static {
    includedLayouts = new IncludedLayouts(23);
    // Under slot 1, the card container, the three includes go into slots 2, 3 and 4, each inflated
    // from layout_next_video_card.
    includedLayouts.setIncludes(1, new String[]{"layout_next_video_card", "layout_next_video_card", "layout_next_video_card"}, new int[]{2, 3, 4}, new int[]{R.layout.layout_next_video_card, R.layout.layout_next_video_card, R.layout.layout_next_video_card});
    viewIdMap = new SparseIntArray();
    // Slots 5 to 22 are views found by id. Only timer (17), closeIcon (19), playIcon (20), cancel
    // (21) and flyoutTimer (22) are kept; the rest are only mapped.
    viewIdMap.put(com.nbcuni.telemundostation.houston.R.id.start, 5);
    viewIdMap.put(com.nbcuni.telemundostation.houston.R.id.end, 6);
    viewIdMap.put(com.nbcuni.telemundostation.houston.R.id.top, 7);
    viewIdMap.put(com.nbcuni.telemundostation.houston.R.id.bottom, 8);
    viewIdMap.put(R.id.suggestedVideoEnd, 9);
    viewIdMap.put(R.id.suggestedVideoStart, 10);
    viewIdMap.put(R.id.nextVideoEnd, 11);
    viewIdMap.put(R.id.nextVideoStart, 12);
    viewIdMap.put(R.id.cancelStart, 13);
    viewIdMap.put(R.id.playNowEnd, 14);
    viewIdMap.put(R.id.playNowStart, 15);
    viewIdMap.put(R.id.cancelEnd, 16);
    viewIdMap.put(R.id.timer, 17);
    viewIdMap.put(R.id.up_next, 18);
    viewIdMap.put(R.id.closeIcon, 19);
    viewIdMap.put(R.id.playIcon, 20);
    viewIdMap.put(R.id.cancel, 21);
    viewIdMap.put(R.id.flyoutTimer, 22);
  }

  public long pendingFlags = -1L;

  public NextVideoOverlayBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 23, includedLayouts, viewIdMap));
  }

  // Receives the views mapped from the layout
  private NextVideoOverlayBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // The suggested video view, play now text, suggested video text, top card, thumbnail and
    // flyout group are passed as null, so those base fields stay null here.
    super(bindingComponent, view, (TextView) bindings[21], (ImageView) bindings[19], (ConstraintLayout) bindings[1], null,
            (TextView) bindings[22], (ThumbnailItemBinding3) bindings[2], null, null, (ConstraintLayout) bindings[0],
            (TextView) bindings[20], (ThumbnailItemBinding3) bindings[3], (ThumbnailItemBinding3) bindings[4], null,
            null, (TextView) bindings[17], null);
    this.nextVideoCard.setTag(null);
    // Links each included card to this binding so that it rebinds together with the overlay.
    setContainedBinding(this.includedCardBinding);
    this.rootLayout.setTag(null);
    setContainedBinding(this.nextVideoCardStart);
    setContainedBinding(this.nextVideoCardEnd);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 0x20 sits above the five field bits 0x1 to 0x10 and marks a full rebind.
      pendingFlags = 32L;
    }
    includedCardBinding.invalidateAll();
    nextVideoCardStart.invalidateAll();
    nextVideoCardEnd.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (pendingFlags != 0L) {
        return true;
      }
    }
    // Own flags are checked first; otherwise pending work in the included, start or end card makes
    // the overlay report pending.
    if (includedCardBinding.hasPendingBindings()) {
      return true;
    }
    if (nextVideoCardStart.hasPendingBindings()) {
      return true;
    }
    if (nextVideoCardEnd.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // Any id other than 32 reports that the variable does not belong to this layout.
    boolean variableSet = true;
    // 32 is the variable id of the view model
    if (32 == variableId) {
      setViewModel((ArticleCardItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(@Nullable ArticleCardItem viewModel) {
    // Only stores the item; it sets no dirty bit and requests no rebind.
    this.viewModel = viewModel;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids map to bits: 0 to 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8 and 4 to 0x10, while
    // unknown ids return false. For example, after invalidateAll a change on field 2 with fieldId
    // 0 turns 32 into 36.
    switch (localFieldId) {
      case 0:
        return onChangeIncludedCardBinding((ThumbnailItemBinding3) object, fieldId);
      case 1:
        return onChangeNextVideoCardStart((ThumbnailItemBinding3) object, fieldId);
      case 2:
        return onChangeNextVideoCardEnd((ThumbnailItemBinding3) object, fieldId);
      case 3:
        return onChangeNextVideoIncludedCardBinding((ThumbnailItemBinding3) object, fieldId);
      case 4:
        return onChangeViewModel((ArticleCardItem) object, fieldId);
    }
    return false;
  }

  private boolean onChangeIncludedCardBinding(ThumbnailItemBinding3 nextVideoIncludedCardBinding, int fieldId) {
    // fieldId 0 means the whole object changed; any other fieldId returns false and leaves the
    // flags alone.
    if (fieldId == 0) {
      synchronized (this) {
        pendingFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeNextVideoCardEnd(ThumbnailItemBinding3 nextVideoActiveCardEndBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        pendingFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeNextVideoCardStart(ThumbnailItemBinding3 nextVideoActiveCardStartBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        pendingFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModel(ArticleCardItem viewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        pendingFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeNextVideoIncludedCardBinding(ThumbnailItemBinding3 nextVideoNextVideoIncludedCardBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        pendingFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The owner is also handed to the three included cards, so their observation follows the same
    // lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    includedCardBinding.setLifecycleOwner(lifecycleOwner);
    nextVideoCardStart.setLifecycleOwner(lifecycleOwner);
    nextVideoCardEnd.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // Flags are cleared before the cards run, and the overlay writes nothing to its own views;
      // only the included cards' pending bindings are executed.
      pendingFlags = 0L;
    }
    ViewDataBinding.executeBindingsOn(includedCardBinding);
    ViewDataBinding.executeBindingsOn(nextVideoCardStart);
    ViewDataBinding.executeBindingsOn(nextVideoCardEnd);
  }
}
