/*
 * Holds typed view references for an article row, together with the Article shown and the listener
 * that receives its events. There are no inflate or bind helpers here, and the class is abstract,
 * so instances come only from a concrete subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import vh.Article;

import com.cylara.news.news.ui.adapter.NewsFeedListAdapter;
import com.cylara.news.news.ui.atoms.ThumbnailView;

public abstract class ArticleItemBinding extends ViewDataBinding {
  @Nullable
  public final TextView titleView;

  @NonNull
  public final TextView authorView;

  @Nullable
  public final ImageView iconView;

  @NonNull
  public final TextView timeView;

  @Nullable
  public final ThumbnailView thumbnailView;

  @NonNull
  public final TextView summaryView;

  @NonNull
  public final View divider;

  @Bindable
  public Article mItem;

  /**
   * Row callback target, held as a bindable variable so binding expressions can reference it.
   */
  @Bindable
  public NewsFeedListAdapter.NewsFeedItemListener mListener;

  public ArticleItemBinding(Object _bindingComponent, View _root, TextView titleView,
      TextView authorView, ImageView iconView, TextView timeView, ThumbnailView thumbnailView,
      TextView summaryView, View divider) {
    // Zero observable fields are registered, so edits inside mItem show only after a new rebind.
    super(_bindingComponent, _root, 0);
    this.titleView = titleView;
    this.authorView = authorView;
    this.iconView = iconView;
    this.timeView = timeView;
    this.thumbnailView = thumbnailView;
    this.summaryView = summaryView;
    this.divider = divider;
  }
}
