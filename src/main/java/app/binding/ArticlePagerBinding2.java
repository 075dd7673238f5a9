/*
 * Abstract binding for a gallery-style screen. It holds a ViewPager2 with its page indicator, an
 * image view, a text view, a retry view and a toolbar. Static factories inflate the layout or bind
 * a view that already exists. Both factories use the default binding component and the same layout
 * resource, so the returned binding always carries these six views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cylara.news.core.ui.view.NbcMaterialToolbar;
import com.cylara.news.core.ui.view.RetryView;
import com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator;

public abstract class ArticlePagerBinding2 extends ViewDataBinding {
  public static final int NO_ID = 0;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ArticlePageIndicator pageIndicator;

  @NonNull
  public final RetryView retryView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final NbcMaterialToolbar toolbar;

  public ArticlePagerBinding2(Object _bindingComponent, View _root, ViewPager2 viewPager,
      ImageView imageView, ArticlePageIndicator pageIndicator, RetryView retryView, TextView textView,
      NbcMaterialToolbar toolbar) {
    // The 0 means the base binding watches no observable local fields for this layout.
    super(_bindingComponent, _root, 0);
    this.viewPager = viewPager;
    this.imageView = imageView;
    this.pageIndicator = pageIndicator;
    this.retryView = retryView;
    this.textView = textView;
    this.toolbar = toolbar;
  }

  @androidx.annotation.NonNull
  public static ArticlePagerBinding2 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Convenience overload that passes a null parent with attachToRoot false, so the caller
    // receives a detached view.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ArticlePagerBinding2 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout and returns the binding registered for it. The caller
    // chooses the parent and whether to attach through root and attachToRoot.
    return ViewDataBinding.<ArticlePagerBinding2>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.fragment_gallery, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ArticlePagerBinding2 bind(@androidx.annotation.NonNull android.view.View view) {
    // Binds to a view that is already inflated. The view must come from the same layout resource
    // that inflate uses for the cast to match.
    return (ArticlePagerBinding2) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.fragment_gallery);
  }
}
