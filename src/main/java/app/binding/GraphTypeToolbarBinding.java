package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.core.ui.view.NbcMaterialToolbar;
import com.cylara.news.weather.forecast.hourly.GraphTypeSelectionView;

/**
 * Holds the toolbar, the graph type selector, a divider and an optional icon.
 */
public abstract class GraphTypeToolbarBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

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
    // The 0 passed up is the number of observed local fields; none are tracked.
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.graphTypeSelection = graphTypeSelection;
    this.toolbar = toolbar;
    this.divider = divider;
  }
}
