/*
 * Abstract binding of the home tab row, holding the tab layout and the discover icon. Its factory
 * methods inflate or bind home_tab_layout through the data binding library.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.nbcuni.telemundostation.houston.R;

/**
 * Base binding of home_tab_layout: the tab row of the home screen. The tablet variant has a
 * discover icon next to the tabs; the phone variant has none, so discoverIcon is null there.
 */
public abstract class HomeTabLayoutBinding extends ViewDataBinding {

  @Nullable
  public final ImageView discoverIcon;

  @NonNull
  public final TabLayout tabs;

  protected HomeTabLayoutBinding(Object _bindingComponent, View _root, ImageView discoverIcon,
      TabLayout tabs) {
    // Zero local field slots, because the row observes no data.
    super(_bindingComponent, _root, 0);
    this.discoverIcon = discoverIcon;
    this.tabs = tabs;
  }

  @NonNull
  public static HomeTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads pass the default component to the deprecated ones, which accept
    // any component object.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeTabLayoutBinding>inflateInternal(inflater, R.layout.home_tab_layout,
        root, attachToRoot, component);
  }

  /**
   * Binds an already inflated view, using the default component.
   */
  public static HomeTabLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeTabLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from home_tab_layout, whose concrete binding extends
    // this class.
    return (HomeTabLayoutBinding) bind(component, view, R.layout.home_tab_layout);
  }
}
