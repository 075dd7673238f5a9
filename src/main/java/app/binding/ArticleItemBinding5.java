/*
 * Abstract binding for a news-feed article row: an image, two ThumbnailView slots, and title,
 * summary, time and badge texts. The Article is bound as mItem and a
 * NewsFeedListAdapter.NewsFeedItemListener as mPresenter, and a subclass binds them to the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.news.ui.adapter.NewsFeedListAdapter;
import com.cylara.news.news.ui.atoms.ThumbnailView;

import vh.Article;

public abstract class ArticleItemBinding5 extends ViewDataBinding {

  @NonNull public final ImageView image;
  @NonNull public final ThumbnailView thumbnail;
  @NonNull public final TextView title;
  @NonNull public final TextView summary;
  @NonNull public final TextView time;
  @NonNull public final ThumbnailView secondaryThumbnail;
  @NonNull public final TextView badge;
  @Bindable public Article mItem;
  @Bindable public NewsFeedListAdapter.NewsFeedItemListener mPresenter;

  public ArticleItemBinding5(Object _bindingComponent, View _root, ImageView image,
      ThumbnailView thumbnail, TextView title, TextView summary, TextView time,
      ThumbnailView secondaryThumbnail, TextView badge) {
    // No observable local fields are tracked, so the bound Article is not watched for changes.
    super(_bindingComponent, _root, 0);
    this.image = image;
    this.thumbnail = thumbnail;
    this.title = title;
    this.summary = summary;
    this.time = time;
    this.secondaryThumbnail = secondaryThumbnail;
    this.badge = badge;
  }
}
