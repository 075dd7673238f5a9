/*
 * Abstract binding for the section fragment layout. It holds a coordinator root with a toolbar, a
 * tab layout, a swipe-refresh list container, a shimmer, a retry view and two dividers as fields.
 * Static inflate and bind methods create or attach a binding for that layout with the default
 * binding component. A concrete subclass maps the views and passes them to the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.cylara.news.core.ui.view.NbcMaterialToolbar;
import com.cylara.news.core.ui.view.NbcShimmerView;
import com.cylara.news.core.ui.view.RetryView;

public abstract class ToolbarTabsBase extends ViewDataBinding {
    /**
     * Used as the local field count; this layout observes no fields.
     */
    public final static int bindingFlags = 0;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final View headerDivider;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ConstraintLayout listContainer;

    @NonNull
    public final RetryView retry;

    @NonNull
    public final NbcShimmerView shimmerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final NbcMaterialToolbar toolbar;

    @NonNull
    public final View toolbarDivider;

    /**
     * Arguments are stored as given, so subclasses must pass each view in its matching position;
     * headerDivider and toolbarDivider are both plain View, so swapping them would not fail a
     * cast.
     */
    public ToolbarTabsBase(Object _bindingComponent, View _root, CoordinatorLayout coordinator, View headerDivider, RecyclerView list, ConstraintLayout listContainer, RetryView retry, NbcShimmerView shimmerView, SwipeRefreshLayout swipeRefresh, TabLayout tabLayout, NbcMaterialToolbar toolbar, View toolbarDivider) {
        super(_bindingComponent, _root, bindingFlags);
        this.coordinator = coordinator;
        this.headerDivider = headerDivider;
        this.list = list;
        this.listContainer = listContainer;
        this.retry = retry;
        this.shimmerView = shimmerView;
        this.swipeRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.toolbarDivider = toolbarDivider;
    }

  @androidx.annotation.NonNull
  public static ToolbarTabsBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ToolbarTabsBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ToolbarTabsBase>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.fragment_section, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ToolbarTabsBase bind(@androidx.annotation.NonNull android.view.View view) {
    // The view must be the root of the section layout; the returned binding is typed as this base
    // class.
    return (ToolbarTabsBase) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.fragment_section);
  }
}
