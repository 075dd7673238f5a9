/*
 * Abstract holder for an article list row. It keeps final references to the row's views and two
 * bindable variables: the Article shown and the listener told of clicks. ArticleItemBindingImpl
 * fills these and reads them when it binds.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import vh.Article;
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter;
import com.cylara.news.news.ui.atoms.ThumbnailView;

public abstract class ArticleItemBinding4 extends ViewDataBinding {
  @NonNull
  public final TextView durationView;

  @NonNull
  public final View spacerView;

  @NonNull
  public final CheckBox selectCheckBox;

  @NonNull
  public final View bottomDividerView;

  @NonNull
  public final TextView subtitleView;

  @Nullable
  public final ThumbnailView thumbnailView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView titleView;

  @Bindable
  public Article mItem;

  @Bindable
  public NewsFeedListAdapter.NewsFeedItemListener mListener;

  /**
   * Parameters are positional and named differently from the fields they fill: divider goes to
   * dividerView, image to thumbnailView, playedCheckbox to selectCheckBox and dividerBottom to
   * bottomDividerView. The 0 passed up means no observable local fields are tracked.
   */
  public ArticleItemBinding4(Object _bindingComponent, View _root, TextView durationView,
      View divider, ThumbnailView image, TextView title, View dividerBottom,
      CheckBox playedCheckbox, View spacerView, TextView subtitle) {
    super(_bindingComponent, _root, 0);
    this.durationView = durationView;
    this.spacerView = spacerView;
    this.selectCheckBox = playedCheckbox;
    this.bottomDividerView = dividerBottom;
    this.subtitleView = subtitle;
    this.thumbnailView = image;
    this.dividerView = divider;
    this.titleView = title;
  }
}
