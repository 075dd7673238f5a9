/*
 * Abstract binding for a list item with a thumbnail and a title text, plus a @Bindable article
 * field that a subclass sets.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import vh.Article;
import com.cylara.news.news.ui.atoms.ThumbnailView;

public abstract class ThumbnailItemBinding2 extends ViewDataBinding {
  @NonNull
  public final ThumbnailView thumbnail;

  @NonNull
  public final TextView titleText;

  @Bindable
  public Article mArticle;

  public ThumbnailItemBinding2(Object _bindingComponent, View _root, ThumbnailView thumbnail,
      TextView title) {
    super(_bindingComponent, _root, 0);
    this.thumbnail = thumbnail;
    // The constructor parameter is named title but is stored in titleText, which is the name
    // callers must use.
    this.titleText = title;
  }
}
