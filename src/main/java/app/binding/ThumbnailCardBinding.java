/*
 * Concrete ArticleThumbnailBinding that shows an article's title and thumbnail. setItem stores the
 * article, sets dirty bit 0x1 and requests a rebind. executeBindings then takes and clears the
 * flags under the lock and writes the title to the caption and the image URL to the thumbnail
 * through binding adapters. invalidateAll uses bit 0x2, and either bit triggers these writes.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapters.BindingAdapters;
import com.cylara.news.news.ui.atoms.ThumbnailView;
import com.nbcuni.telemundostation.houston.R;

public final class ThumbnailCardBinding extends ArticleThumbnailBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slots 3 to 5 are found by view id; slots 0 to 2 (root, thumbnail, caption) are found by
    // their binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.watchAndReadPlayIcon, 3);
    sViewsWithIds.put(com.nbcuni.telemundostation.houston.R.id.title, 4);
    sViewsWithIds.put(R.id.watchReadClose, 5);
  }

  public ThumbnailCardBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ThumbnailCardBinding(View root, DataBindingComponent bindingComponent, Object[] views) {
    super(bindingComponent, root,
        (TextView) views[2],
        (ThumbnailView) views[1],
        (ImageView) views[5]);
    // Clears the binding tags that mapBindings used to locate these views.
    this.caption.setTag(null);
    ((ConstraintLayout) views[0]).setTag(null);
    this.thumbnail.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 3 is the id of the item variable
    if (3 == variableId) {
      setItem((vh.Article) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setItem(@Nullable vh.Article Item) {
    this.mItem = Item;
    synchronized(this) {
      // 0x1 marks the item as changed; ORing it in keeps a pending full invalidation (0x2).
      dirtyFlags |= 0x1L;
    }
    // 3 is the item property id, the same id setVariable accepts.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing in one locked step means a setItem that runs during the writes below
      // sets fresh bits for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String itemTitle = null;
    java.lang.String itemThumbnailImage = null;
    vh.Article item = mItem;

    // Mask 0x3 covers both bits: after setItem the flags are 0x1 and after invalidateAll 0x2, and
    // both give a nonzero result. With a null item, the title and URL stay null and are passed to
    // the adapters as null.
    if ((dirtyFlags & 0x3L) != 0) {
        if (item != null) {
          // read item.title
          itemTitle = item.getTitle();
          // read item.thumbnailImage
          itemThumbnailImage = item.getThumbnailImage();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.caption, itemTitle);
      BindingAdapters.setImageUrl(this.thumbnail, itemThumbnailImage);
    }
  }
  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;
}
