/*
 * Abstract binding for the latest-news fragment layout. It exposes the list, retry view, shimmer
 * view, two shimmer placeholder views and swipe-refresh layout as fields. The static inflate and
 * bind methods create or attach a binding for that layout through the default binding component,
 * and a concrete subclass supplies the views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylara.news.core.ui.view.NbcShimmerView;
import com.cylara.news.core.ui.view.RetryView;

public abstract class ShimmerListBase extends ViewDataBinding {
    /**
     * Passed as the local field count: this binding observes no fields.
     */
    public final static int bindingFlags = 0;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final RetryView retry;

    @NonNull
    public final NbcShimmerView shimmerView;

    @NonNull
    public final View latestNewsShimmer;

    @NonNull
    public final View latestVideosShimmer;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    public ShimmerListBase(Object _bindingComponent, View _root, RecyclerView list, RetryView retry, NbcShimmerView shimmerView, View latestNewsShimmer, View latestVideosShimmer, SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, bindingFlags);
        this.list = list;
        this.retry = retry;
        this.shimmerView = shimmerView;
        this.latestNewsShimmer = latestNewsShimmer;
        this.latestVideosShimmer = latestVideosShimmer;
        this.swipeRefresh = swipeRefresh;
    }

  @androidx.annotation.NonNull
  public static ShimmerListBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Defaults to no parent and no attachment, so the caller must add the returned root view
    // itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ShimmerListBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ShimmerListBase>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.fragment_latest_news, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ShimmerListBase bind(@androidx.annotation.NonNull android.view.View view) {
    // The view must be the root of the latest-news layout; the result is cast to this base type,
    // so callers see only the fields declared here.
    return (ShimmerListBase) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.fragment_latest_news);
  }
}
