/*
 * Abstract binding for a news feed row. It holds final references to two thumbnail views, a
 * content layout and six text views. It also declares two @Bindable fields, a feed item listener
 * and an article, which a subclass assigns and binds. It has no inflate or bind factory, so the
 * views reach it only through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import vh.Article;
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter;
import com.cylara.news.news.ui.atoms.ThumbnailView;

public abstract class ArticleItemBinding3 extends ViewDataBinding {
  @NonNull
  public final ThumbnailView thumbnail;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final ThumbnailView thumbnailSmall;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView categoryText;

  @Bindable
  public NewsFeedListAdapter.NewsFeedItemListener mListener;

  @Bindable
  public Article mArticle;

  public ArticleItemBinding3(Object _bindingComponent, View _root, ThumbnailView thumbnail,
      TextView headline, ConstraintLayout contentLayout, TextView dateText, TextView sourceText,
      ThumbnailView thumbnailSmall, TextView authorText, TextView timeText, TextView categoryText) {
    // The 0 reserves no observable local field slots, so changes inside the listener or article
    // are not watched at this level.
    super(_bindingComponent, _root, 0);
    this.thumbnail = thumbnail;
    this.headline = headline;
    this.contentLayout = contentLayout;
    this.dateText = dateText;
    this.sourceText = sourceText;
    this.thumbnailSmall = thumbnailSmall;
    this.authorText = authorText;
    this.timeText = timeText;
    this.categoryText = categoryText;
  }
}
