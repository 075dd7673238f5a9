/*
 * Holds the views of a toolbar layout: a status bar view, a spacer, title and subtitle text, the
 * toolbar itself and a divider. It declares no variables. The constructor only stores the views a
 * concrete subclass passes in and tells the base class there are no observable fields to track.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.core.ui.view.NbcMaterialToolbar;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {

    public static final int defaultFlags = 0;
    @NonNull
    public final View statusBar;
    @NonNull
    public final View spacer;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final NbcMaterialToolbar toolbar;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView subtitleView;

    public ToolbarLayoutBinding(Object bindingComponent, View rootView,
                                View statusBar, View spacer, TextView titleView, NbcMaterialToolbar toolbar, View dividerView, TextView subtitleView) {
        super(bindingComponent, rootView, 0);
        this.statusBar = statusBar;
        this.spacer = spacer;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.dividerView = dividerView;
        this.subtitleView = subtitleView;
    }

}
