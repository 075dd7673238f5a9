/*
 * Abstract binding for the fragment_location_settings layout: dividers, two ConstraintLayout
 * Groups, an action button, a toolbar, a spacer and four nested bindings. Callers get it from
 * inflate, which creates the layout, or from bind, which wraps a view already inflated. Both go
 * through the default data-binding component, and the library returns its concrete subclass with
 * these fields filled in.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cylara.news.core.ui.view.NbcMaterialToolbar;

public abstract class ContentLayoutBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final Group detailsGroup;

  /**
   * Binding-typed fields hold the bindings of nested layouts, so those layouts' views are reached
   * through these objects rather than directly.
   */
  @NonNull
  public final GuidelineBinding statusPanel;

  @NonNull
  public final ListHeaderBinding scoreRow;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final Group footerGroup;

  @NonNull
  public final SearchBarBinding footerPanel;

  @NonNull
  public final RecyclerListBinding2 actionBar;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final NbcMaterialToolbar toolbar;

  @NonNull
  public final View bottomSpacer;

  public ContentLayoutBinding(Object _bindingComponent, View _root,
      View topDivider, View bottomDivider, Group detailsGroup, GuidelineBinding statusPanel,
      ListHeaderBinding scoreRow, View footerDivider, Group footerGroup, SearchBarBinding footerPanel,
      RecyclerListBinding2 actionBar, MaterialButton actionButton, NbcMaterialToolbar toolbar,
      View bottomSpacer) {
    // Reserves four observable slots, indices 0 to 3, for registrations the concrete subclass
    // makes through updateRegistration.
    super(_bindingComponent, _root, 4);
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.detailsGroup = detailsGroup;
    this.statusPanel = statusPanel;
    this.scoreRow = scoreRow;
    this.footerDivider = footerDivider;
    this.footerGroup = footerGroup;
    this.footerPanel = footerPanel;
    this.actionBar = actionBar;
    this.actionButton = actionButton;
    this.toolbar = toolbar;
    this.bottomSpacer = bottomSpacer;
  }

  @androidx.annotation.NonNull
  public static ContentLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's XML layout parameters are not
    // applied and the caller must add the view itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ContentLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ContentLayoutBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.fragment_location_settings, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ContentLayoutBinding bind(@androidx.annotation.NonNull android.view.View view) {
    // The cast holds only for a view inflated from fragment_location_settings.
    return (ContentLayoutBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.fragment_location_settings);
  }
}
