/*
 * Wraps a card holding a ViewPager2 and the page indicator next to it. The binding only hands out
 * the two views. Setting the pager's adapter and linking it to the indicator is left to callers.
 * There are three entry points: a one-argument inflate that returns a detached view, a
 * three-argument inflate, and bind for a view that is already inflated. All three use the default
 * binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator;

/**
 * Binding of layout layout_live_game_card_view: the live-game pager and its page indicator. No
 * bindable variable is declared here.
 */
public abstract class PagerIndicatorBindingBase extends ViewDataBinding {

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ArticlePageIndicator pageIndicator;

  public PagerIndicatorBindingBase(Object _bindingComponent, View _root, ViewPager2 pager,
      ArticlePageIndicator pageIndicator) {
    super(_bindingComponent, _root, 0);
    this.pager = pager;
    this.pageIndicator = pageIndicator;
  }

  @NonNull
  public static PagerIndicatorBindingBase inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root's layout_ attributes produce no layout
    // params. The container the caller later adds the view to supplies default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerIndicatorBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PagerIndicatorBindingBase>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.layout_live_game_card_view, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PagerIndicatorBindingBase bind(@NonNull View view) {
    return (PagerIndicatorBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.layout_live_game_card_view);
  }
}
