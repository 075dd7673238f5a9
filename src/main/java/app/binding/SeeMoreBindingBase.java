package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.article.VideoCarouselCta;
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter;

/**
 * Views and variables of the "see more" row: the clickable root layout, the item (the carousel's
 * call to action) and the listener the click is reported to.
 */
public abstract class SeeMoreBindingBase extends ViewDataBinding {
    @NonNull public final LinearLayout layout;

    @Bindable @Nullable protected NewsFeedListAdapter.NewsFeedItemListener itemListener;

    @Bindable @Nullable protected VideoCarouselCta item;

    protected SeeMoreBindingBase(View root, LinearLayout layout, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        this.layout = layout;
    }
}
