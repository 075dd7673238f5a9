/*
 * Holds the views of an article card layout for data binding: a root and a content constraint
 * layout, a divider, title and subtitle text, a thumbnail and three included thumbnail item
 * bindings. It also carries two bindable model fields that the implementing classes read when they
 * bind values into these views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleCardItem;

import com.cylara.news.news.ui.atoms.ThumbnailView;

public abstract class ArticleCardBinding3 extends ViewDataBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ThumbnailView thumbnail;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ThumbnailItemBinding3 firstItem;

    @NonNull
    public final ThumbnailItemBinding3 secondItem;

    @NonNull
    public final ThumbnailItemBinding3 thirdItem;

    /**
     * Card item model read during binding. Because it is a public field, assigning it directly
     * sends no change notification.
     */
    @Bindable
    public ArticleCardItem viewModel;

    /** The up-next card's model, which the two end-card Impls bind (set through setVariable). */
    @Bindable
    public app.article.UpNextViewModel mViewModel;

    /**
     * Only stores the views that the implementing class resolves. The 4 passed to the superclass
     * is the number of local observable fields that the data binding runtime reserves tracking
     * slots for.
     */
    public ArticleCardBinding3(final Object _bindingComponent, final View _root, final ConstraintLayout rootLayout, final View divider, final TextView titleView, final TextView subtitleView, final ConstraintLayout contentLayout, final ThumbnailItemBinding3 firstItem, final ThumbnailItemBinding3 secondItem, final ThumbnailItemBinding3 thirdItem, final ThumbnailView thumbnail) {
        super(_bindingComponent, _root, 4);
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.contentLayout = contentLayout;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.thumbnail = thumbnail;
    }
}
