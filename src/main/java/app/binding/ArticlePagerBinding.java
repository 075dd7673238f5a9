/*
 * Gives typed access to the article pager layout: the pager, the previous and next arrows, the
 * page indicator, the loading and retry views and the close button. Callers get an instance from
 * one of the inflate overloads, or call bind on a view that is already inflated. Both paths go
 * through the data binding library, which creates the concrete subclass for the detail layout and
 * passes it the views. The constructor only stores those views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cylara.news.core.ui.view.RetryView;
import com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator;

public abstract class ArticlePagerBinding extends ViewDataBinding {

    public static final int defaultFlags = 0;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final View overlay;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final ImageView previousArrow;
    @NonNull
    public final View loadingOverlay;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ArticlePageIndicator pageIndicator;
    @NonNull
    public final View shadow;
    @NonNull
    public final ImageView nextArrow;
    @NonNull
    public final RetryView retryView;
    @NonNull
    public final ImageView closeButton;

    public ArticlePagerBinding(Object bindingComponent, View rootView,
                               LinearLayout rootLayout, View overlay, ViewPager2 pager,
                               ImageView previousArrow, View loadingOverlay, ProgressBar progressBar,
                               ArticlePageIndicator pageIndicator, View shadow, ImageView nextArrow, RetryView retryView, ImageView closeButton) {
        super(bindingComponent, rootView, 0);
        this.rootLayout = rootLayout;
        this.overlay = overlay;
        this.pager = pager;
        this.previousArrow = previousArrow;
        this.loadingOverlay = loadingOverlay;
        this.progressBar = progressBar;
        this.pageIndicator = pageIndicator;
        this.shadow = shadow;
        this.nextArrow = nextArrow;
        this.retryView = retryView;
        this.closeButton = closeButton;
    }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any
   * container and the caller must add the returned root view itself.
   */
  @androidx.annotation.NonNull
  public static ArticlePagerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ArticlePagerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Inflates the detail fragment layout with the library's default binding component. The new
    // view is added to root only when root is non-null and attachToRoot is true.
    return ViewDataBinding.<ArticlePagerBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.fragment_detail, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ArticlePagerBinding bind(@androidx.annotation.NonNull android.view.View view) {
    // Wraps a view that was already inflated from the same detail layout. The cast assumes the
    // library produced this binding type for that layout.
    return (ArticlePagerBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.fragment_detail);
  }
}
