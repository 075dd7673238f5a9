/*
 * Binds one Article to a list row and forwards taps on the row. setVariable stores the item or the
 * listener, sets a dirty bit and requests a rebind. executeBindings later copies the item's title,
 * timestamp, length, thumbnail URL and first-post state into the views. ClickHandler routes a tap
 * on the root layout to onPlayClicked, which passes the current item to the listener. Bits in
 * mDirtyFlags are 0x1 for the item, 0x2 for the listener and 0x4 for full invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import vh.Article;
import app.binding.adapters.BindingAdapters;
import app.binding.click.ClickHandler;
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter;
import com.cylara.news.news.ui.atoms.ThumbnailView;
import com.nbcuni.telemundostation.houston.R;

public final class ArticleItemBindingImpl extends ArticleItemBinding4 implements ClickHandler.ClickCallback {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Maps the ids of views that have no bound expression to their slots, 7 to 10, in the bindings
    // array. The root at slot 0 and the bound views in slots 1 to 6 are found by their tags
    // instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.timelineBottom, 7);
    sViewsWithIds.put(R.id.guideline, 8);
    sViewsWithIds.put(R.id.horizontalDivider, 9);
    sViewsWithIds.put(R.id.playIcon, 10);
  }

  @NonNull
  public final ConstraintLayout mboundView0;
  @Nullable
  public final ClickHandler mCallback1;

  public ArticleItemBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // 11 is the slot count, one slot for each view from the root (0) to playIcon (10). No layouts
    // are included, so null is passed for the includes.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }
  private ArticleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts fix which slot feeds which base-class field, so these slot numbers must match
    // sViewsWithIds and the layout's tags.
    super(bindingComponent, root
        , (TextView) bindings[6]
        , (View) bindings[9]
        , (ThumbnailView) bindings[5]
        , (TextView) bindings[3]
        , (View) bindings[7]
        , (CheckBox) bindings[2]
        , (View) bindings[1]
        , (TextView) bindings[4]
        );
    Guideline guideline = (Guideline) bindings[8];
    ImageView playIcon = (ImageView) bindings[10];
    // The views' tags are cleared once mapBindings has used them to locate the views.
    this.spacerView.setTag(null);
    this.thumbnailView.setTag(null);
    this.titleView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.selectCheckBox.setTag(null);
    this.subtitleView.setTag(null);
    this.durationView.setTag(null);
    setRootTag(root);
    // A single ClickHandler serves the root layout. Its id 1 reaches onPlayClicked, which ignores
    // it.
    mCallback1 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x4 is the only bit that installs the click listener. It also passes the 0x5 mask, so a
        // full invalidation refreshes every view as well.
        mDirtyFlags = 0x4L;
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

  // variable ids: 3 is the item, 14 the listener
  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
    if (3 == variableId) {
      this.mItem = (Article) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      // notifyPropertyChanged informs observers of this binding. requestRebind schedules
      // executeBindings for later rather than running it now.
      notifyPropertyChanged(3);
      super.requestRebind();
    }
    else if (14 == variableId) {
      this.mListener = (NewsFeedListAdapter.NewsFeedItemListener) variable;
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(14);
      super.requestRebind();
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
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock. A setVariable that arrives during a pass then
      // sets a fresh bit and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String itemFormatLength = null;
    String itemThumbnailImage = null;
    String itemTitle = null;
    boolean itemIsFirstPost = false;
    int itemIsFirstPostViewGONEViewVISIBLE = 0;
    String itemTimeStamp = null;
    Article item = mItem;

    // 0x5 selects an item change (0x1) or a full invalidation (0x4). For example, after only
    // setVariable(14, listener) the flags are 0x2. Both 0x2 & 0x5 and 0x2 & 0x4 are 0, so no view
    // is touched; the listener is read at tap time instead.
    if ((dirtyFlags & 0x5L) != 0 && item != null) {
        itemIsFirstPost = item.isFirstPost();
        itemTimeStamp = item.getTimeStamp();
        if (itemIsFirstPost) {
            itemIsFirstPostViewGONEViewVISIBLE = View.GONE;
        }
        itemTitle = item.getTitle();
        itemFormatLength = item.formatLength();
        itemThumbnailImage = item.getThumbnailImage();
    }
    // With a null item the locals keep their defaults. The texts and thumbnail get null, the
    // checkbox is unchecked and the spacer is VISIBLE (0). For a first post the checkbox is
    // checked and the spacer is GONE.
    if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.durationView, itemFormatLength);
            BindingAdapters.setThumbnailUrl(this.thumbnailView, itemThumbnailImage);
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
            CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, itemIsFirstPost);
            this.spacerView.setVisibility(itemIsFirstPostViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.subtitleView, itemTimeStamp);
    }
    if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on full invalidation. mCallback1 is final, so setting it once is enough.
            this.mboundView0.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void onPlayClicked(int id) {
    // Reads mItem and mListener at tap time, so the most recently set values are used. Without a
    // listener the tap is ignored, while a null item is still passed on.
    Article item = mItem;
    NewsFeedListAdapter.NewsFeedItemListener listener = mListener;
    boolean listenerJavaLangObjectNull = (listener) != (null);
    if (listenerJavaLangObjectNull) {
        listener.onItemClicked(item);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
