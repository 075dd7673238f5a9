/*
 * Declares the view holder for the fragment_news layout: app bar, toolbar, pager, scrim, an
 * included menu panel binding and several containers, each stored once by the constructor. It
 * binds no variables, so callers use it only to reach views. Instances come from inflate or bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.cylara.news.core.ui.view.NbcDrawerLayout;
import com.cylara.news.core.ui.view.NbcMaterialToolbar;

public abstract class MainActivityBinding extends  ViewDataBinding {
    
    public static final int sentinelValue = 0;
    @NonNull
    public final AppBarLayout appBar;
    @Nullable
    public final CoordinatorLayout mainCoordinator;
    @Nullable
    public final CoordinatorLayout secondaryCoordinator;
    @Nullable
    public final NbcDrawerLayout drawerLayout;
    @NonNull
    public final View scrim;
    @Nullable
    public final NavigationView navigationView;
    @Nullable
    public final ConstraintLayout contentLayout;
    /**
     * Holds an included layout's binding rather than a view; its own root and fields hold the menu
     * views.
     */
    @NonNull
    public final HomeTabLayoutBinding menuPanel;
    @NonNull
    public final NbcMaterialToolbar toolbar;
    @NonNull
    public final ViewPager2 pager;
    
    public MainActivityBinding(Object _bindingComponent, View _root
        , AppBarLayout appBar, CoordinatorLayout mainCoordinator, CoordinatorLayout secondaryCoordinator, NbcDrawerLayout drawerLayout, View scrim, NavigationView navigationView, ConstraintLayout contentLayout, HomeTabLayoutBinding menuPanel, NbcMaterialToolbar toolbar, ViewPager2 pager
    ) {
        // Reserves one local field slot for an object the subclass observes for changes.
        super( _bindingComponent, _root, 1);
        this.appBar = appBar;
        this.mainCoordinator = mainCoordinator;
        this.secondaryCoordinator = secondaryCoordinator;
        this.drawerLayout = drawerLayout;
        this.scrim = scrim;
        this.navigationView = navigationView;
        this.contentLayout = contentLayout;
        this.menuPanel = menuPanel;
        this.toolbar = toolbar;
        this.pager = pager;
    }

  @androidx.annotation.NonNull
  public static MainActivityBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Creates a detached tree, with no parent and not attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static MainActivityBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Inflates R.layout.fragment_news, not a layout named after this class; attachToRoot true adds
    // the tree to root.
    return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.fragment_news, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static MainActivityBinding bind(@androidx.annotation.NonNull android.view.View view) {
    // The view must be the root of a fragment_news layout for the cast to hold.
    return (MainActivityBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.fragment_news);
  }
}
