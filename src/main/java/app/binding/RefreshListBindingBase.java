/*
 * Abstract holder for a swipe-to-refresh list screen with a RecyclerView, a retry view and a
 * shimmer placeholder, tied to the fragment_top_news layout. Its static inflate methods create the
 * views and the concrete binding together, while bind builds the binding over views that already
 * exist. Each of them goes through the library's default binding component and casts the result to
 * this type.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylara.news.core.ui.view.NbcShimmerView;
import com.cylara.news.core.ui.view.RetryView;

public abstract class RefreshListBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RetryView retryView;
    @NonNull
    public final NbcShimmerView shimmerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    public RefreshListBindingBase(Object bindingComponent, View root, RecyclerView recyclerView, RetryView retryView, NbcShimmerView shimmerView, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
        this.retryView = retryView;
        this.shimmerView = shimmerView;
        this.refreshLayout = refreshLayout;
    }

  @androidx.annotation.NonNull
  public static RefreshListBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // With no parent and attachToRoot false, the root comes back detached and its layout
    // parameters from the XML are dropped until a parent adds it.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RefreshListBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout and returns the binding created for it, so the layout id
    // must be the one this binding belongs to.
    return ViewDataBinding.<RefreshListBindingBase>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.fragment_top_news, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static RefreshListBindingBase bind(@androidx.annotation.NonNull android.view.View view) {
    // No new views are inflated; view must be the root of a fragment_top_news layout for the cast
    // to hold.
    return (RefreshListBindingBase) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.fragment_top_news);
  }
}
