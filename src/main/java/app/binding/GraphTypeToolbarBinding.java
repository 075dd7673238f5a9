/*
 * Abstract data-binding base for a toolbar screen that holds a graph-type selection view, a
 * toolbar, a divider and an optional icon. Static inflate and bind methods create or wrap the view
 * tree for its layout resource with the default binding component. Subclasses hand the views in
 * through the constructor, which stores each one in a public final field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.core.ui.view.NbcMaterialToolbar;
import com.cylara.news.weather.forecast.hourly.GraphTypeSelectionView;

public abstract class GraphTypeToolbarBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Nullable, unlike the other views, so code that uses it must check for null first.
   */
  @Nullable
  public final ImageView icon;

  @NonNull
  public final GraphTypeSelectionView graphTypeSelection;

  @NonNull
  public final NbcMaterialToolbar toolbar;

  @NonNull
  public final View divider;

  static {
    DEFAULT_VALUE = 0;
  }

  public GraphTypeToolbarBinding(Object _bindingComponent, View _root,
      ImageView icon, GraphTypeSelectionView graphTypeSelection, NbcMaterialToolbar toolbar,
      View divider) {
    // Zero observable local fields are declared for this binding.
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.graphTypeSelection = graphTypeSelection;
    this.toolbar = toolbar;
    this.divider = divider;
  }

  @androidx.annotation.NonNull
  public static GraphTypeToolbarBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Builds a detached view tree that the caller must attach to a parent itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static GraphTypeToolbarBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<GraphTypeToolbarBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.fragment_graph_type_selector, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static GraphTypeToolbarBinding bind(@androidx.annotation.NonNull android.view.View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (GraphTypeToolbarBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.fragment_graph_type_selector);
  }
}
