package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter;
import com.google.android.material.imageview.ShapeableImageView;
import vh.Article;

/**
 * Views and variables of the video card layout (the "next video" card of the video detail and
 * featured video layouts). The concrete binding supplies the views in this order and writes the
 * two variables through setArticle and setListener.
 */
public abstract class AbstractVideoCardBinding extends ViewDataBinding {
    @NonNull public final TextView title;
    @NonNull public final ConstraintLayout container;
    @NonNull public final TextView eyebrow;
    @NonNull public final ShapeableImageView thumbnail;
    @NonNull public final TextView summary;
    @NonNull public final TextView timeStamp;

    @Bindable public Article article;
    @Bindable public NewsFeedListAdapter.NewsFeedItemListener listener;

    protected AbstractVideoCardBinding(Object bindingComponent, View root, TextView title,
            ConstraintLayout container, TextView eyebrow, ShapeableImageView thumbnail,
            TextView summary, TextView timeStamp) {
        super(bindingComponent, root, 0);
        this.title = title;
        this.container = container;
        this.eyebrow = eyebrow;
        this.thumbnail = thumbnail;
        this.summary = summary;
        this.timeStamp = timeStamp;
    }

    public abstract void setArticle(@Nullable Article article);

    public abstract void setListener(@Nullable NewsFeedListAdapter.NewsFeedItemListener listener);

    /** The containing layouts pass the card's click listener under the name listItem. */
    public void setListItem(@Nullable NewsFeedListAdapter.NewsFeedItemListener listItem) {
        setListener(listItem);
    }
}
