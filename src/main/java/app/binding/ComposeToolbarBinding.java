/*
 * Declares the base binding for the fragment_alert_tag_list layout, holding a Compose list host, a
 * toolbar and a divider view. Its static factories inflate or bind that layout through the default
 * data binding component and return the concrete binding as this type, while subclasses supply the
 * view lookup and the pending-binding bookkeeping.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.core.ui.view.NbcMaterialToolbar;

public abstract class ComposeToolbarBinding extends ViewDataBinding {

    public static final int NO_ID;

    /**
     * The UI components from the layout file which will be bound.
     */
    @NonNull
    public final ComposeView list;
    @NonNull
    public final NbcMaterialToolbar toolbar;
    @NonNull
    public final View toolbarDivider;

    static {
        NO_ID = 0;
    }

    public ComposeToolbarBinding(Object parentComponent, View root, ComposeView list,
                                 NbcMaterialToolbar toolbar, View toolbarDivider) {
        // The trailing 0 tells ViewDataBinding there are no observable fields to watch, so no
        // field change listeners are set up for this layout.
        super(parentComponent, root, 0);
        this.list = list;
        this.toolbar = toolbar;
        this.toolbarDivider = toolbarDivider;
    }

  @androidx.annotation.NonNull
  public static ComposeToolbarBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the inflated view is returned detached, and no
    // layout params from a parent are applied to it.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ComposeToolbarBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // The layout id picks which binding class the data binding runtime builds; the result is
    // returned typed as this base class.
    return ViewDataBinding.<ComposeToolbarBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.fragment_alert_tag_list, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ComposeToolbarBinding bind(@androidx.annotation.NonNull android.view.View view) {
    // The view must come from an inflation of this same layout, since the lookup is keyed on
    // fragment_alert_tag_list.
    return (ComposeToolbarBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.fragment_alert_tag_list);
  }
}
