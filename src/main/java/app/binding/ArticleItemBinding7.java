/*
 * Holds the views of a feed article row: a headline, byline, category, timestamp, badge icon and
 * two thumbnails. It also carries the article and the item listener that an implementing class
 * binds to those views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import vh.Article;

import com.cylara.news.news.ui.adapter.NewsFeedListAdapter;
import com.cylara.news.news.ui.atoms.ThumbnailView;

public abstract class ArticleItemBinding7 extends ViewDataBinding {

    @NonNull
    public final TextView headline;

    @NonNull
    public final TextView byline;

    @NonNull
    public final TextView category;

    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final ThumbnailView thumbnail;

    @NonNull
    public final TextView timestamp;

    @NonNull
    public final ThumbnailView secondaryThumbnail;

    @Bindable
    public Article article;

    @Bindable
    public NewsFeedListAdapter.NewsFeedItemListener adapterItem;

    public ArticleItemBinding7(final Object _bindingComponent, final View _root, final ThumbnailView thumbnail, final TextView headline, final TextView byline, final ImageView badgeIcon, final TextView timestamp, final ThumbnailView secondaryThumbnail, final TextView category) {
        // Passes 0 as the count of local observable fields, so no observable objects are tracked
        // for this row.
        super(_bindingComponent, _root, 0);
        this.thumbnail = thumbnail;
        this.headline = headline;
        this.byline = byline;
        this.badgeIcon = badgeIcon;
        this.timestamp = timestamp;
        this.secondaryThumbnail = secondaryThumbnail;
        this.category = category;
    }
}
