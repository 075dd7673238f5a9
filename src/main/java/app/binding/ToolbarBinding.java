/*
 * Abstract binding for a screen with a toolbar, a divider, a text view and a FrameLayout
 * container, plus inflate and bind helpers for that layout. It declares no variables, and
 * ScrollToolbarBinding is a concrete subclass that supplies the views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.core.ui.view.NbcMaterialToolbar;

public abstract class ToolbarBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final FrameLayout containerView;

  @NonNull
  public final View divider;

  @NonNull
  public final NbcMaterialToolbar toolbar;

  @NonNull
  public final TextView titleView;

  static {
    NONE = 0;
  }

  /**
   * The parameter order (text, container, toolbar, divider) differs from the field order, so
   * subclasses must follow this signature.
   */
  public ToolbarBinding(Object _bindingComponent, View _root, TextView titleView,
      FrameLayout containerView, NbcMaterialToolbar toolbar, View divider) {
    // Zero observable fields.
    super(_bindingComponent, _root, 0);
    this.titleView = titleView;
    this.containerView = containerView;
    this.toolbar = toolbar;
    this.divider = divider;
  }

  @androidx.annotation.NonNull
  public static ToolbarBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Null parent, and the root is not attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ToolbarBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the layout id determines the concrete subclass returned.
    return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.fragment_debug_settings, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ToolbarBinding bind(@androidx.annotation.NonNull android.view.View view) {
    // The view must come from this layout, as the result is cast to ToolbarBinding.
    return (ToolbarBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.fragment_debug_settings);
  }
}
