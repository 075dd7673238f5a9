/*
 * Abstract data-binding base for an article thumbnail row that holds a caption, a thumbnail view,
 * a close icon and a bindable article. ThumbnailCardBinding implements setItem: it stores the
 * article, then writes the article's title to the caption and its thumbnail image URL to the
 * thumbnail.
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
import com.cylara.news.news.ui.atoms.ThumbnailView;

public abstract class ArticleThumbnailBinding extends ViewDataBinding {

    @NonNull
    public final TextView caption;

    @NonNull
    public final ThumbnailView thumbnail;

    @NonNull
    public final ImageView closeButton;

    @Bindable
    public Article mItem;

    public ArticleThumbnailBinding(Object _bindingComponent, View _root, TextView caption, ThumbnailView thumbnail, ImageView closeButton) {
        // Zero observable slots are reserved, so no change listener is registered on the article.
        super(_bindingComponent, _root, 0);
        this.caption = caption;
        this.thumbnail = thumbnail;
        this.closeButton = closeButton;
    }

    public abstract void setItem(@Nullable Article item);
}
