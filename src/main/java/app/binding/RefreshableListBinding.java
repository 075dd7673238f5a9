/*
 * Declares the abstract base for a pull-to-refresh list screen. It exposes a recycler view, a
 * retry view, a shimmer view and the swipe refresh layout, all passed in once by a subclass and
 * never changed.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylara.news.core.ui.view.NbcShimmerView;
import com.cylara.news.core.ui.view.RetryView;

public abstract class RefreshableListBinding extends ViewDataBinding {

  /**
   * Zero marks that this layout has no binding variables.
   */
  public static final int NO_BINDING_ID = 0;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RetryView retryView;

  @NonNull
  public final NbcShimmerView shimmerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public RefreshableListBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView, RetryView retryView, NbcShimmerView shimmerView,
      SwipeRefreshLayout refreshLayout) {
    // The 0 tells the superclass there are no observed fields.
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.retryView = retryView;
    this.shimmerView = shimmerView;
    this.refreshLayout = refreshLayout;
  }
}
