/*
 * Binds an ArticleCardItem to a thumbnail card. The item's Article supplies the thumbnail image,
 * the title and a formatted length, and the item's compact flag sets the line count of the title
 * text and whether the icon shows. setItem or setVariable stores the item, marks it dirty and
 * requests a rebind, and the runtime then calls executeBindings, which reads the item once and
 * pushes the values to the four views. Because setItem registers the item as observed field 0, a
 * whole-object change notice marks it dirty again through onFieldChange.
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
import vh.Article;
import app.article.ArticleCardItem;

import com.cylara.news.news.ui.atoms.ThumbnailView;

public final class ThumbnailItemBinding4 extends ThumbnailItemBinding3 {

  /**
   * Bit 1 means the item changed and bit 2 means a full invalidate; the value is -1 until the
   * constructor calls invalidateAll.
   */
  public long mDirtyFlags = -1;

  public ThumbnailItemBinding4(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // No id table is used: all five views are found by their binding tags, with the root layout in
    // slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, (ViewDataBinding.IncludedLayouts)null, (SparseIntArray)null));
  }

  private ThumbnailItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView)bindings[4], (ImageView)bindings[3], (ThumbnailView)bindings[1], (TextView)bindings[2]);
    // Clears the tags once mapping is done, so they do not stay on the views.
    titleView.setTag((Object)null);
    ((ConstraintLayout)bindings[0]).setTag((Object)null);
    iconView.setTag((Object)null);
    thumbnailView.setTag((Object)null);
    subtitleView.setTag((Object)null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void setItem(@Nullable ArticleCardItem item) {
    // Registers the item as observed local field 0, so its change callbacks reach onFieldChange
    // with localFieldId 0.
    updateRegistration(0, item);
    mItem = item;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }

    // Announces the change under id 32, the same id setVariable matches.
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Snapshot and clear under the lock: a setItem that arrives during binding sets fresh flags
      // and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }

    ArticleCardItem item = mItem;
    String itemArticleThumbnailImage = null;
    int itemArticleLengthVisibility = 0;
    int itemIsCompactMaxLines = 0;
    int itemIsCompactIconVisibility = 0;
    String itemArticleTitle = null;
    String javaLangStringItemArticleFormatLength = null;

    if ((dirtyFlags & 3L) != 0L) {
      Article article = null;
      if (item != null) {
        article = item.article;
        boolean compact = item.compact;

        if (compact) {
          itemIsCompactMaxLines = 2;
        } else {
          itemIsCompactMaxLines = 1;
        }
        // 8 is View.GONE
        if (compact) {
          itemIsCompactIconVisibility = 8;
        } else {
          itemIsCompactIconVisibility = 0;
        }
      }

      if (article != null) {
        itemArticleThumbnailImage = article.getThumbnailImage();
        itemArticleTitle = article.getTitle();
        itemArticleLengthVisibility = article.lengthVisibility();
        javaLangStringItemArticleFormatLength = article.formatLength();
      }
    }

    if ((dirtyFlags & 3L) != 0L) {
      // titleView shows the formatted length, not the title, and takes its visibility from
      // lengthVisibility; subtitleView gets the article title.
      TextViewBindingAdapter.setText(titleView, javaLangStringItemArticleFormatLength);
      titleView.setVisibility(itemArticleLengthVisibility);
      iconView.setVisibility(itemIsCompactIconVisibility);
      BindingAdapters.bindImage(thumbnailView, itemArticleThumbnailImage);
      subtitleView.setMaxLines(itemIsCompactMaxLines);
      TextViewBindingAdapter.setText(subtitleView, itemArticleTitle);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0L;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Sets bit 2 alone, replacing any pending bits, so the next pass rebinds every view from
      // whatever item is stored.
      mDirtyFlags = 2L;
    }

    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    case 0:
      // Only local field 0, the item, is observed; other ids are ignored.
      return onChangeItem((ArticleCardItem)object, fieldId);
    default:
      return false;
    }
  }

  private boolean onChangeItem(ArticleCardItem item, int fieldId) {
    // fieldId 0 is the whole-object change id; a single-property change returns false and does not
    // mark the item dirty.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 1L;
      }

      return true;
    } 

    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 32 is the item's variable id; any other id returns false so the caller knows it was not
    // taken.
    if (32 == variableId) {
      setItem((ArticleCardItem)variable);
    } else {
      variableSet = false;
    }

    return variableSet;
  }
}
