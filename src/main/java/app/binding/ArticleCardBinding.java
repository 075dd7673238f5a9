/*
 * Declares the abstract base for an article card binding. It holds six child views, fixed in the
 * constructor, and two bindable variables, the Article item and the feed item listener. Both
 * variables stay null until a subclass stores them and rebinds the views from them.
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

public abstract class ArticleCardBinding extends ViewDataBinding {

  /**
   * Source for every text, visibility, icon and image URL that a subclass pushes into the child
   * views.
   */
  @Bindable
  public Article mItem;

  /**
   * Read when a click arrives, not during binding, so replacing it takes effect on the next click.
   */
  @Bindable
  public NewsFeedListAdapter.NewsFeedItemListener mListener;

  @NonNull
  public final ThumbnailView thumbnail;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView byline;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView summary;

  public ArticleCardBinding(Object _bindingComponent, View _root,
      ThumbnailView thumbnail, TextView headline, TextView byline, ImageView image,
      TextView timestamp, TextView summary) {
    // The 0 tells the superclass this binding observes no fields of its own.
    super(_bindingComponent, _root, 0);
    this.thumbnail = thumbnail;
    this.headline = headline;
    this.byline = byline;
    this.image = image;
    this.timestamp = timestamp;
    this.summary = summary;
  }
}
