/*
 * Abstract binding for a card row with icon, title, subtitle and thumbnail views and one bindable
 * ArticleCardItem. Subclasses store the item through setItem, and getItem reads it back.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleCardItem;
import com.cylara.news.news.ui.atoms.ThumbnailView;

public abstract class ThumbnailItemBinding3 extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ThumbnailView thumbnailView;

  @Bindable
  public ArticleCardItem mItem;

  public ThumbnailItemBinding3(Object _bindingComponent, View _root,
      TextView subtitle, ImageView icon, ThumbnailView thumbnail, TextView title) {
    // Parameters arrive in the order subtitle, icon, thumbnail, title. The 1 reserves one
    // observable local field.
    super(_bindingComponent, _root, 1);
    this.iconView = icon;
    this.subtitleView = subtitle;
    this.titleView = title;
    this.thumbnailView = thumbnail;
  }

  public abstract void setItem(@Nullable ArticleCardItem item);

  @Nullable
  public ArticleCardItem getItem() {
    // Returns the last item stored in mItem, or null if none has been stored.
    return mItem;
  }
}
