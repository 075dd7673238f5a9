/*
 * Declares the views of a section header list item: two header lines, a container and two texts.
 * It also declares two bindable values, a SectionHeader and a feed item listener, for a concrete
 * binding to fill.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.article.SectionHeader;
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter;
import com.cylara.news.news.ui.atoms.HeaderLineView;

public abstract class HeaderListItemBindingBase extends ViewDataBinding {

    /**
     * Public and non-final so a subclass can store the value it is given.
     */
    @Bindable
    public SectionHeader headerItem;

    @NonNull
    public final HeaderLineView headerLine;

    @Bindable
    public NewsFeedListAdapter.NewsFeedItemListener sectionItem;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final HeaderLineView secondaryHeader;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    public HeaderListItemBindingBase(Object obj, View view, HeaderLineView headerLine, ConstraintLayout container, HeaderLineView secondaryHeader, TextView primaryText, TextView secondaryText) {
        // Zero local fields means this layout observes no objects for changes.
        super(obj, view, 0);
        this.headerLine = headerLine;
        this.container = container;
        this.secondaryHeader = secondaryHeader;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
