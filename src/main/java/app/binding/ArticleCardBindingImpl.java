/*
 * Binds one article card. setVariable stores the listener or the item, marks a dirty bit and
 * requests a rebind. executeBindings then snapshots and clears those bits and copies the item's
 * values into the child views. Two click handlers, created once in the constructor, route clicks
 * back through _internalCallbackOnClick. That method reads the current item and listener at click
 * time and forwards to the listener if one is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nbcuni.telemundostation.houston.R;

public final class ArticleCardBindingImpl extends ArticleCardBinding implements app.binding.click.ClickHandler.ClickCallback {

  /**
   * Maps the barrier's view id to slot 7 of the bindings array so mapBindings stores it there,
   * even though no field keeps it.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.horizontalBarrier, 7);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @Nullable
  public final app.binding.click.ClickHandler mCallback9;
  @Nullable
  public final app.binding.click.ClickHandler mCallback8;

  public ArticleCardBindingImpl(@NonNull View root,
                                @Nullable DataBindingComponent bindingComponent) {
    // Eight slots cover indexes 0 to 6 for the bound views plus slot 7 for the barrier; there are
    // no included layouts, hence the null.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private ArticleCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slot order comes from the layout, not from the parameter order: slot 1 goes to
    // thumbnail, slot 6 to headline, slot 2 to timestamp.
    super(bindingComponent, root
        , (com.cylara.news.news.ui.atoms.ThumbnailView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    // Clearing each tag stops these views from being picked up again as binding targets by a later
    // bind of the same tree.
    this.thumbnail.setTag(null);
    this.headline.setTag(null);
    this.byline.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.image.setTag(null);
    this.timestamp.setTag(null);
    this.summary.setTag(null);
    // Tags the root with this binding so the binding can be found again from the view.
    setRootTag(root);
    // listeners
    mCallback9 = new app.binding.click.ClickHandler(this, 2);
    // Source id 1 is for the whole card root and id 2 for the timestamp view;
    // _internalCallbackOnClick switches on these same numbers.
    mCallback8 = new app.binding.click.ClickHandler(this, 1);
    // Schedules the first full bind so the views show the initial item state.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Overwrites the all-ones field initializer with only the full-rebind bit 0x4, which
        // executeBindings treats as first bind.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // The flags are checked under the same lock that setVariable and executeBindings use, so a bit
    // set on another thread is seen.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 14 carries the listener and sets bit 0x1. That bit alone never passes the 0x6 or
    // 0x4 masks in executeBindings, so no view is rewritten.
    if (14 == variableId) {
      this.mListener = (com.cylara.news.news.ui.adapter.NewsFeedListAdapter.NewsFeedItemListener) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(14);
      // A rebind is still requested, so observers see a pending binding even when only the
      // listener changed.
      super.requestRebind();
    }
    else if (3 == variableId) {
      this.mItem = (vh.Article) variable;
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(3);
      super.requestRebind();
    }
    else {
      // Any other id is declined with false, so the caller knows this layout has no such variable.
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever marks this binding dirty.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // Takes the flags and resets them in one locked step, so a change made while the views are
    // being written schedules a new pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    vh.Article item = mItem;
    java.lang.String itemTitle = null;
    int itemEyebrowColor = 0;
    int itemTitleVisibility = 0;
    int itemLinkOutVisibility = 0;
    int itemEyebrowVisibility = 0;
    java.lang.String itemDisplayTimeStamp = null;
    java.lang.String itemEyebrow = null;
    int itemIconRes = 0;
    java.lang.String itemFormatLength = null;
    java.lang.String itemDartPixelUrl = null;
    int itemTimeStampVisibility = 0;
    int itemLengthVisibility = 0;
    boolean itemIsTagVisible = false;

    // Mask 0x6 matches an item change (0x2) or a full rebind (0x4). For example, after
    // setVariable(3, item) the flags are 0x2, and 0x2 & 0x6 = 0x2, so the values are read.
    if ((dirtyFlags & 0x6L) != 0) {



        // With a null item every local keeps its default, so the views get null text, visibility
        // 0, icon resource 0 and a non-clickable timestamp.
        if (item != null) {
          // read item.title
          itemTitle = item.getTitle();
          // read item.eyebrowColor
          itemEyebrowColor = item.getEyebrowColor();
          // read item.titleVisibility
          itemTitleVisibility = item.titleVisibility();
          // read item.isTagVisible
          itemIsTagVisible = item.isTagVisible();
          // read item.linkOutVisibility
          itemLinkOutVisibility = item.linkOutVisibility();
          // read item.eyebrowVisibility
          itemEyebrowVisibility = item.eyebrowVisibility();
          // read item.eyebrow
          itemEyebrow = item.getEyebrow();
          // read item.iconRes
          itemIconRes = item.iconRes();
          // read item.dartPixelUrl
          itemDartPixelUrl = item.getDartPixelUrl();
          // read item.timeStampVisibility
          itemTimeStampVisibility = item.timeStampVisibility();
          // read item.lengthVisibility
          itemLengthVisibility = item.lengthVisibility();
        }
        // displayTimeStamp is passed the summary view, so the item can use that view when it
        // builds the string.
        if (item != null) {
          // read item.displayTimeStamp(summary)
          itemDisplayTimeStamp = item.displayTimeStamp(summary);
        }
        if (item != null) {
          // read item.formatLength()
          itemFormatLength = item.formatLength();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

        app.binding.adapters.BindingAdapters.setImageUrl(this.thumbnail, itemDartPixelUrl);
        // headline shows the item's formatted length and byline its title; each view takes the
        // values set here, whatever its name suggests.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headline, itemFormatLength);
        this.headline.setVisibility(itemLengthVisibility);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.byline, itemTitle);
        this.byline.setVisibility(itemTitleVisibility);
        this.image.setVisibility(itemLinkOutVisibility);
        this.image.setImageResource(itemIconRes);
        this.timestamp.setVisibility(itemEyebrowVisibility);
        app.binding.adapters.BindingAdapters.setEyebrowText(this.timestamp, itemEyebrow);
        app.binding.adapters.BindingAdapters.setEyebrowColor(this.timestamp, itemEyebrowColor);
        // Attaches the timestamp click handler and sets whether the view is clickable from the
        // item's tag flag, so the handler only fires while that flag was true at bind time.
        androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.timestamp, mCallback9, itemIsTagVisible);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summary, itemDisplayTimeStamp);
        this.summary.setVisibility(itemTimeStampVisibility);
    }
    // The root listener is set only on a full rebind; with flags 0x2 the check 0x2 & 0x4 = 0 skips
    // it, since the handler itself never changes.
    if ((dirtyFlags & 0x4L) != 0) {

      this.mboundView0.setOnClickListener(mCallback8);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId) {
    // The source id is the number given to each handler in the constructor.
    switch (sourceId) {
      case 1 : {
        // localize variables for thread safety
        // item
        vh.Article item = mItem;
        // listener
        com.cylara.news.news.ui.adapter.NewsFeedListAdapter.NewsFeedItemListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // With no listener the click is dropped silently; a null item is still forwarded.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            listener.onItemClicked(item);
        }
        break;
      }
      case 2 : {
        // localize variables for thread safety
        // item
        vh.Article item = mItem;
        // listener
        com.cylara.news.news.ui.adapter.NewsFeedListAdapter.NewsFeedItemListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            // The timestamp view reports an article click, while the card root (case 1) reports an
            // item click.
            listener.onArticleClicked(item);
        }
        break;
      }
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): listener
      flag 1 (0x2L): item
      flag 2 (0x4L): null
    flag mapping end*/
}
