/*
 * Abstract data binding holder for a carousel layout. It keeps final references to a button, a
 * constraint layout, a page indicator, a ViewPager2 and one view that may be absent. Static
 * factories either inflate the layout or bind a view that already exists, both through the default
 * binding component. Callers obtain the concrete binding only from these factories, because the
 * class is abstract.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator;

public abstract class ArticleCarouselBinding extends ViewDataBinding {
  public static final int NO_ID = 0;

  @NonNull
  public final MaterialButton button;

  /**
   * This is the only view field marked nullable, so callers must check it before use; every other
   * view field is annotated non-null.
   */
  @Nullable
  public final View optionalView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ArticlePageIndicator pageIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  public ArticleCarouselBinding(Object _bindingComponent, View _root, MaterialButton button,
      View optionalView, ConstraintLayout layout, ArticlePageIndicator pageIndicator,
      ViewPager2 viewPager) {
    // The 0 tells the base binding that this layout tracks no observable local fields.
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.optionalView = optionalView;
    this.layout = layout;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
  }

  @androidx.annotation.NonNull
  public static ArticleCarouselBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the inflated view is returned unattached and
    // the caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ArticleCarouselBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ArticleCarouselBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.activity_onboarding, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ArticleCarouselBinding bind(@androidx.annotation.NonNull android.view.View view) {
    // Looks the view up against the same layout resource that inflate uses, so both factories
    // produce the same binding type for that layout.
    return (ArticleCarouselBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.activity_onboarding);
  }
}
