/*
 * Abstract base for a toolbar layout. It holds the toolbar, its title text and action button, and
 * an optional navigation icon and top and bottom dividers. The static helpers resolve to the
 * fragment_message_dialog layout with the default binding component, either inflating it or
 * binding an existing view, and return the generated subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cylara.news.core.ui.view.NbcMaterialToolbar;

/**
 * Toolbar Base Binding class
 */
public abstract class ToolbarBinding2 extends ViewDataBinding {

  @NonNull
  public final MaterialButton actionButton;
  @Nullable
  public final View bottomDivider;
  @Nullable
  public final ImageView navIcon;
  @NonNull
  public final NbcMaterialToolbar toolbar;
  @Nullable
  public final View topDivider;
  @NonNull
  public final TextView titleText;

  /**
   * Argument order differs from field order: close fills navIcon, title fills titleText,
   * root_button fills actionButton, root_toolbar fills toolbar, and the two divider views come
   * last.
   */
  public ToolbarBinding2(Object bindingComponent, View root_, ImageView close,
                         TextView title, MaterialButton root_button, NbcMaterialToolbar root_toolbar,
                         View root_top_div, View root_bottom_div) {
    // NO_FLAG of 0 is the local field count, so nothing is observed.
    super(bindingComponent, root_, NO_FLAG);
    this.navIcon = close;
    this.titleText = title;
    this.actionButton = root_button;
    this.toolbar = root_toolbar;
    this.topDivider = root_top_div;
    this.bottomDivider = root_bottom_div;
  }

  public static final int NO_FLAG = 0;

  @androidx.annotation.NonNull
  public static ToolbarBinding2 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ToolbarBinding2 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ToolbarBinding2>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.fragment_message_dialog, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ToolbarBinding2 bind(@androidx.annotation.NonNull android.view.View view) {
    // Binds a view already inflated from fragment_message_dialog and casts the result to this base
    // type.
    return (ToolbarBinding2) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.fragment_message_dialog);
  }
}
