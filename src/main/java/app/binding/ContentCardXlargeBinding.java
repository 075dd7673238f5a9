/*
 * Binds an Article and a feed listener to the extra-large story card. setVariable stores the
 * listener or the item and sets a dirty bit. executeBindings later copies the item's texts, image
 * URLs, visibilities, icon and eyebrow styling onto the views, and it attaches the card listener
 * after a full invalidation. Clicks come back through two ClickHandlers tagged 1 and 2, and
 * _internalCallbackOnClick routes them to the listener it reads at click time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.binding.adapters.BindingAdapters;
import app.binding.click.ClickHandler;
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter;
import com.cylara.news.news.ui.atoms.ThumbnailView;
import com.nbcuni.telemundostation.houston.R;

import vh.Article;

/**
 * Binding of layout content_card_xlarge, the full-width story card: its large image, eyebrow,
 * title, summary, time and link-out icon, the dart pixel in the small thumbnail. Bit 0x1 marks the
 * presenter (variable 14), 0x2 the item (variable 3), 0x4 a full rebind. A tap on the card reports
 * an item click, a tap on the eyebrow an article click, as the other feed cards do.
 */
public final class ContentCardXlargeBinding extends ArticleItemBinding5 implements ClickHandler.ClickCallback {

  @NonNull
  private final View rootView;
  @NonNull
  private final ClickHandler cardClickHandler;
  @NonNull
  private final ClickHandler badgeClickHandler;
  /**
   * The value -1 sets every bit until the constructor's invalidateAll narrows it to 0x4. The flags
   * are read and cleared only while holding the binding's own lock.
   */
  private long mDirtyFlags = -1L;

  public ContentCardXlargeBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
  }

  private ContentCardXlargeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots come from mapBindings over 8 entries: 0 is the root, and 1 to 7 go to the base in
    // the order it expects. The layout's slot order must match these casts.
    super(bindingComponent, root, (ImageView) bindings[7], (ThumbnailView) bindings[1], (TextView) bindings[4],
        (TextView) bindings[5], (TextView) bindings[6], (ThumbnailView) bindings[2], (TextView) bindings[3]);
    this.rootView = (View) bindings[0];
    this.rootView.setTag(null);
    this.image.setTag(null);
    this.thumbnail.setTag(null);
    this.title.setTag(null);
    this.summary.setTag(null);
    this.time.setTag(null);
    this.secondaryThumbnail.setTag(null);
    this.badge.setTag(null);
    setRootTag(root);
    // Source ids 1 and 2 are what _internalCallbackOnClick receives, telling a card tap from an
    // eyebrow tap.
    this.cardClickHandler = new ClickHandler(this, 1);
    this.badgeClickHandler = new ClickHandler(this, 2);
    // Sets the full-rebind bit, so the first executeBindings fills every view and attaches the
    // card listener.
    invalidateAll();
  }

  @NonNull
  public static ContentCardXlargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ContentCardXlargeBinding>inflateInternal(inflater, R.layout.content_card_xlarge, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentCardXlargeBinding bind(@NonNull View view) {
    return (ContentCardXlargeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.content_card_xlarge);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (14 == variableId) {
      this.mPresenter = (NewsFeedListAdapter.NewsFeedItemListener) variable;
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      // A presenter change sets 0x1, which executeBindings never tests. The listener is read only
      // when a click arrives, so no view needs redrawing.
      notifyPropertyChanged(14);
      super.requestRebind();
      return true;
    } else if (3 == variableId) {
      this.mItem = (Article) variable;
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(3);
      super.requestRebind();
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Article item = mItem;
    // Runs when the item changed (0x2) or after invalidateAll (0x4); for example, flags 0x5 mask
    // to 0x4 and rebind. With a null item, every view gets null text or URL, visibility 0
    // (View.VISIBLE) and icon resource 0.
    if ((dirtyFlags & 0x6L) != 0) {
      String itemTitle = null, itemSummary = null, itemEyebrow = null, itemTimeStamp = null;
      String itemLargeImage = null, itemDartPixelUrl = null;
      int titleVisibility = 0, summaryVisibility = 0, eyebrowVisibility = 0, timeStampVisibility = 0;
      int linkOutVisibility = 0, iconRes = 0, eyebrowColor = 0, eyebrowBackground = 0;
      boolean tagVisible = false;
      if (item != null) {
        itemTitle = item.getTitle();
        itemSummary = item.getSummary();
        itemEyebrow = item.getEyebrow();
        itemTimeStamp = item.displayTimeStamp(this.time);
        itemLargeImage = item.getLargeImage();
        itemDartPixelUrl = item.getDartPixelUrl();
        titleVisibility = item.titleVisibility();
        summaryVisibility = item.summaryVisibility();
        eyebrowVisibility = item.eyebrowVisibility();
        timeStampVisibility = item.timeStampVisibility();
        linkOutVisibility = item.linkOutVisibility();
        iconRes = item.iconRes();
        eyebrowColor = item.getEyebrowColor();
        eyebrowBackground = item.getEyebrowBackground();
        tagVisible = item.isTagVisible();
      }
      // The small thumbnail gets the dart pixel URL, and the secondary thumbnail gets the large
      // image URL.
      BindingAdapters.setImageUrl(this.thumbnail, itemDartPixelUrl);
      BindingAdapters.setImageUrl(this.secondaryThumbnail, itemLargeImage);
      this.badge.setVisibility(eyebrowVisibility);
      BindingAdapters.setEyebrowText(this.badge, itemEyebrow);
      BindingAdapters.setEyebrowColor(this.badge, eyebrowColor);
      BindingAdapters.setBackgroundResource(eyebrowBackground, this.badge);
      // The eyebrow is clickable only while the item's tag is visible, and its clicks go to
      // handler 2.
      ViewBindingAdapter.setOnClick(this.badge, this.badgeClickHandler, tagVisible);
      TextViewBindingAdapter.setText(this.title, itemTitle);
      this.title.setVisibility(titleVisibility);
      TextViewBindingAdapter.setText(this.summary, itemSummary);
      this.summary.setVisibility(summaryVisibility);
      TextViewBindingAdapter.setText(this.time, itemTimeStamp);
      this.time.setVisibility(timeStampVisibility);
      this.image.setVisibility(linkOutVisibility);
      this.image.setImageResource(iconRes);
    }
    // The card listener depends on no variable, so it is set only on a full rebind.
    if ((dirtyFlags & 0x4L) != 0) {
      this.rootView.setOnClickListener(this.cardClickHandler);
    }
  }

  @Override
  public void _internalCallbackOnClick(int sourceId) {
    // Copied to a local before the null check. With no presenter, the tap does nothing.
    NewsFeedListAdapter.NewsFeedItemListener presenter = mPresenter;
    if (presenter == null) {
      return;
    }
    // Source 1 is the card root. Any other id, here only 2 from the eyebrow, counts as an article
    // click. Both calls pass the current item, which may be null.
    if (sourceId == 1) {
      presenter.onItemClicked(mItem);
    } else {
      presenter.onArticleClicked(mItem);
    }
  }
}
