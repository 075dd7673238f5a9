/*
 * Abstract base for the home screen's loading shimmer. It holds the header frame, the shimmer view
 * and placeholder views for the top tab, news feed and bottom tab. The static helpers resolve to
 * the shimmer_home layout with the default binding component, either inflating it or binding an
 * existing view, and return the generated subclass.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.core.ui.view.NbcShimmerView;

/**
 * Shimmer Layout Base Binding class
 */
public abstract class ShimmerLayoutBinding extends ViewDataBinding {

  /**
   * Both nullable placeholders can be absent; the generated subclass passes null for both.
   */
  @Nullable
  public final View topPlaceholder;
  @NonNull
  public final FrameLayout header;
  @NonNull
  public final View bottomTab;
  @NonNull
  public final NbcShimmerView homeShimmer;
  @Nullable
  public final View trailingPlaceholder;
  @NonNull
  public final View newsFeedShimmer;
  @NonNull
  public final View topTabShimmer;

  public ShimmerLayoutBinding(Object bindingComponent, View root_,
                              View st, FrameLayout frame, View bottom_tab,
                              NbcShimmerView home, View st2, View news, View top_tab) {
    super(bindingComponent, root_, NO_FLAG);
    this.topPlaceholder = st;
    this.header = frame;
    this.bottomTab = bottom_tab;
    this.homeShimmer = home;
    this.trailingPlaceholder = st2;
    this.newsFeedShimmer = news;
    this.topTabShimmer = top_tab;
  }

  public static final int NO_FLAG = 0;

  @androidx.annotation.NonNull
  public static ShimmerLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ShimmerLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ShimmerLayoutBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.shimmer_home, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ShimmerLayoutBinding bind(@androidx.annotation.NonNull android.view.View view) {
    // Binds a view already inflated from shimmer_home and casts the result to this base type.
    return (ShimmerLayoutBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.shimmer_home);
  }
}
