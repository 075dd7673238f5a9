/*
 * Binds the next-video overlay from an UpNextViewModel. The constructor maps 20 slots, three of
 * which hold included thumbnail card bindings. setVariable registers the view model as an observed
 * field, so both replacing it and a change reported by it mark bit 0x8. executeBindings then reads
 * the model's first list entry into the title, subtitle and thumbnail views and runs the three
 * card bindings after its own views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.nbcuni.telemundostation.houston.R;

public final class NextVideoOverlayBinding extends ArticleCardBinding3 {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // One include set, inside the view at index 1, places the same card layout three times, into
    // slots 5, 6 and 7.
    sIncludes = new ViewDataBinding.IncludedLayouts(20);
    sIncludes.setIncludes(1, 
            new String[] {"layout_next_video_card", "layout_next_video_card", "layout_next_video_card"},
            new int[] {5, 6, 7},
            new int[] {R.layout.layout_next_video_card, R.layout.layout_next_video_card, R.layout.layout_next_video_card});
    // Slots 8 to 19 hold id'd views that no base-class field receives.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.nbcuni.telemundostation.houston.R.id.start, 8);
    sViewsWithIds.put(R.id.timer, 9);
    sViewsWithIds.put(R.id.up_next, 10);
    sViewsWithIds.put(R.id.upnextTitleGuideline, 11);
    sViewsWithIds.put(R.id.thumbnailGuideline, 12);
    sViewsWithIds.put(R.id.playIcon, 13);
    sViewsWithIds.put(R.id.cancel, 14);
    sViewsWithIds.put(R.id.watchMore, 15);
    sViewsWithIds.put(R.id.divider, 16);
    sViewsWithIds.put(R.id.watchMoreVisibility, 17);
    sViewsWithIds.put(R.id.flyoutTimer, 18);
    sViewsWithIds.put(R.id.closeIcon, 19);
  }

  public NextVideoOverlayBinding(@NonNull View root,
                                 @Nullable DataBindingComponent bindingComponent) {
    // Twenty slots: indexes 0 to 7 for bound views and included bindings, 8 to 19 for the id'd
    // views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private NextVideoOverlayBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 5, 6 and 7 go to firstItem, secondItem and thirdItem in that order; slot 0 is the
    // content layout and slot 1 the root layout.
    super(bindingComponent, root
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.view.View) bindings[16]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (app.binding.ThumbnailItemBinding3) bindings[5]
        , (app.binding.ThumbnailItemBinding3) bindings[6]
        , (app.binding.ThumbnailItemBinding3) bindings[7]
        , (com.cylara.news.news.ui.atoms.ThumbnailView) bindings[2]
        );
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.contentLayout.setTag(null);
    // Each included card is registered as a child binding, so it is driven from this binding's
    // lifecycle and rebind passes.
    setContainedBinding(this.firstItem);
    setContainedBinding(this.secondItem);
    setContainedBinding(this.thirdItem);
    this.thumbnail.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Sets only the full-rebind bit 0x10, replacing the all-ones field initial value.
        mDirtyFlags = 0x10L;
    }
    // All three card bindings are invalidated too, so one call refreshes the whole overlay.
    firstItem.invalidateAll();
    secondItem.invalidateAll();
    thirdItem.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The first child with pending work ends the check; the order does not change the result.
    if (firstItem.hasPendingBindings()) {
        return true;
    }
    if (secondItem.hasPendingBindings()) {
        return true;
    }
    if (thirdItem.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 32 is the only one accepted; any other id returns false.
    if (32 == variableId) {
      app.article.UpNextViewModel ViewModel = (app.article.UpNextViewModel) variable;
      // Observes the new view model as local field 3 and stops observing the old one, so changes
      // it reports reach onChangeViewModel.
      updateRegistration(3, ViewModel);
      this.mViewModel = ViewModel;
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      notifyPropertyChanged(32);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // All three cards get the same owner so their live data stays in step with the overlay.
    firstItem.setLifecycleOwner(lifecycleOwner);
    secondItem.setLifecycleOwner(lifecycleOwner);
    thirdItem.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids 0 to 2 are the three included cards and 3 is the view model, matching the
    // registration in setVariable.
    switch (localFieldId) {
      case 0 :
        return onChangeFirstItem((app.binding.ThumbnailItemBinding3) object, fieldId);
      case 1 :
        return onChangeSecondItem((app.binding.ThumbnailItemBinding3) object, fieldId);
      case 2 :
        return onChangeThirdItem((app.binding.ThumbnailItemBinding3) object, fieldId);
      case 3 :
        return onChangeViewModel((app.article.UpNextViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFirstItem(app.binding.ThumbnailItemBinding3 FirstItem, int fieldId) {
    // Field id 0 is the id for a whole-object change; the card's bit 0x1 is set, but
    // executeBindings never tests it.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSecondItem(app.binding.ThumbnailItemBinding3 SecondItem, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeThirdItem(app.binding.ThumbnailItemBinding3 ThirdItem, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(app.article.UpNextViewModel ViewModel, int fieldId) {
    // A whole-object change on the view model sets 0x8, which passes the 0x18 mask and reloads the
    // views.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // Flags are copied and cleared under the lock, so changes arriving during this pass start
    // another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelListIndexZeroThumbnailImage = null;
    java.lang.String viewModelTitle = null;
    vh.Article viewModelListIndexZero = null;
    java.lang.String viewModelListIndexZeroLength = null;
    int viewModelListIndexZeroLengthVisibility = 0;
    app.article.UpNextViewModel viewModel = mViewModel;

    // Mask 0x18 covers a view model change (0x8) or a full rebind (0x10). For example, a
    // first-card change leaves flags 0x1, and 0x1 & 0x18 = 0, so only the child bindings run
    // below.
    if ((dirtyFlags & 0x18L) != 0) {



        // A null view model leaves listIndexZero null, which then leaves all four values at their
        // defaults.
        if (viewModel != null) {
          // read viewModel.listIndexZero
          viewModelListIndexZero = viewModel.listIndexZero;
        }


        // With no first entry the text is set to null, visibility to 0 and the image URL to null.
        if (viewModelListIndexZero != null) {
          // read viewModel.listIndexZero.thumbnailImage
          viewModelListIndexZeroThumbnailImage = viewModelListIndexZero.getThumbnailImage();
          // read viewModel.listIndexZero.title
          viewModelTitle = viewModelListIndexZero.getTitle();
          // read viewModel.listIndexZero.lengthVisibility
          viewModelListIndexZeroLengthVisibility = viewModelListIndexZero.lengthVisibility();
          // read viewModel.listIndexZero.length
          viewModelListIndexZeroLength = viewModelListIndexZero.formatLength();
        }
    }
    if ((dirtyFlags & 0x18L) != 0) {

        // titleView gets the formatted length and its visibility, while subtitleView gets the
        // title.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelListIndexZeroLength);
        this.titleView.setVisibility(viewModelListIndexZeroLengthVisibility);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelTitle);
        app.binding.adapters.BindingAdapters.setImageUrl(this.thumbnail, viewModelListIndexZeroThumbnailImage);
    }
    // The children run on every pass, whatever the flags, so their own dirty state decides whether
    // they update.
    executeBindingsOn(firstItem);
    executeBindingsOn(secondItem);
    executeBindingsOn(thirdItem);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): firstItem
      flag 1 (0x2L): secondItem
      flag 2 (0x4L): thirdItem
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
    flag mapping end*/
}
