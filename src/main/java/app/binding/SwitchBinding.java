/*
 * Abstract binding for the layout_onboarding_alert_list_item row: a SwitchCompat toggle plus a
 * bindable AlertTagState. setState is left to a subclass, getState reads the stored field, and
 * inflate builds the row through the runtime's default component.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.alerts.AlertTagState;

public abstract class SwitchBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;
  @NonNull public final SwitchCompat toggle;
  @Bindable public AlertTagState mState;

  static {
    DEFAULT_VALUE = 0;
  }

  public SwitchBinding(Object _bindingComponent, View _root, SwitchCompat toggle) {
    // Tracks one observable local field for a subclass to register.
    super(_bindingComponent, _root, 1);
    this.toggle = toggle;
  }

  public abstract void setState(@Nullable AlertTagState state);

  @Nullable
  public AlertTagState getState() {
    // Returns null until a state has been stored in mState.
    return mState;
  }

  @NonNull
  public static SwitchBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SwitchBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.layout_onboarding_alert_list_item, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
