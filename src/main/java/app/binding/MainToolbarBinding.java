/*
 * Abstract binding for the fragment_scores layout. It exposes the app bar, a nested TabsBinding,
 * the toolbar and a ViewPager2. Static inflate and bind helpers create or attach the layout
 * through the default binding component.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.cylara.news.core.ui.view.NbcMaterialToolbar;

public abstract class MainToolbarBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabsBinding toolbarBinding;

  @NonNull
  public final NbcMaterialToolbar toolbar;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * The parameter named toolbar carries the TabsBinding into toolbarBinding, and mainToolbar
   * carries the toolbar view into the toolbar field.
   */
  public MainToolbarBinding(Object _bindingComponent, View _root,
      AppBarLayout appBarLayout, TabsBinding toolbar, NbcMaterialToolbar mainToolbar,
      ViewPager2 pager) {
    // The 1 reserves one observable local field in the base binding.
    super(_bindingComponent, _root, 1);
    this.appBarLayout = appBarLayout;
    this.toolbarBinding = toolbar;
    this.toolbar = mainToolbar;
    this.pager = pager;
  }

  @androidx.annotation.NonNull
  public static MainToolbarBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the root view itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static MainToolbarBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Inflates fragment_scores into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<MainToolbarBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.fragment_scores, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static MainToolbarBinding bind(@androidx.annotation.NonNull android.view.View view) {
    // Expects a view inflated from fragment_scores; the cast relies on that.
    return (MainToolbarBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.fragment_scores);
  }
}
