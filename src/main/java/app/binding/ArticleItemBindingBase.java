/*
 * Abstract holder for an article list item's views: an image, two thumbnails, and title, date,
 * source, time and summary texts, plus an Article item and a feed listener as bindable variables.
 * Subclasses pass the resolved views to the constructor, which stores each one without checks. The
 * 0 given to the superclass reserves no observable-field slots at this level. item and listener
 * start null and are left for subclasses to set and read.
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

public abstract class ArticleItemBindingBase extends ViewDataBinding {
    @Bindable
    public Article item;
    @Bindable
    public NewsFeedListAdapter.NewsFeedItemListener listener;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ThumbnailView thumbnailView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView sourceView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final ThumbnailView mediaThumbnail;
    @NonNull
    public final TextView summaryView;

    public ArticleItemBindingBase(Object bindingComponent, View root, ImageView imageView, ThumbnailView thumbnailView, TextView titleView, TextView dateView, TextView sourceView, TextView timeView, ThumbnailView mediaThumbnail, TextView summaryView) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.thumbnailView = thumbnailView;
        this.titleView = titleView;
        this.dateView = dateView;
        this.sourceView = sourceView;
        this.timeView = timeView;
        this.mediaThumbnail = mediaThumbnail;
        this.summaryView = summaryView;
    }
}
