package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import vh.Article;
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter;
import com.cylara.news.news.ui.atoms.ThumbnailView;

/**
 * Facilitates data binding for the article item view.
 */
public abstract class ArticleItemBinding6 extends ViewDataBinding {

    /**
     * The UI components from the layout file which will be bound.
     */
    @NonNull
    public final TextView headline;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final ThumbnailView thumbnail;
    @NonNull
    public final TextView caption;

    /**
     * The article whose values are shown by this binding.
     */
    @Bindable
    public Article item;

    /**
     * Listener for events on the bound article.
     */
    @Bindable
    public NewsFeedListAdapter.NewsFeedItemListener listener;

    /**
     * Passes 0 local observed fields. The views are stored exactly as the subclass maps them.
     */
    public ArticleItemBinding6(Object parentComponent, View root, TextView headline,
                               TextView subtitle, TextView timestamp,
                               ThumbnailView thumbnail, TextView caption) {
        super(parentComponent, root, 0);
        this.headline = headline;
        this.subtitle = subtitle;
        this.timestamp = timestamp;
        this.thumbnail = thumbnail;
        this.caption = caption;
    }
}
