/*
 * Abstract binding of the onboarding alert tag header row. It holds the label view and the current
 * AlertTagState. inflate and bind resolve the layout through the data binding library with its
 * default component, and they return whichever concrete binding the library maps to that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.alerts.AlertTagState;
import com.nbcuni.telemundostation.houston.R;

/**
 * Binding of layout layout_onboarding_alert_tag_item: the section header row of the onboarding alert list
 * ("News", "Weather"), showing the label of its state's tag. The mapper builds the concrete
 * {@link LayoutOnboardingAlertTagItemBinding}.
 */
public abstract class AlertTagListItemBinding extends ViewDataBinding {

  @NonNull public final TextView label;
  /**
   * Only the concrete setState writes this field, and getState returns it as last set, so it is
   * null until then.
   */
  @Bindable protected AlertTagState mState;

  protected AlertTagListItemBinding(Object bindingComponent, View root, int localFieldCount, TextView label) {
    super(bindingComponent, root, localFieldCount);
    this.label = label;
  }

  public abstract void setState(@Nullable AlertTagState state);

  @Nullable
  public AlertTagState getState() {
    return mState;
  }

  @NonNull
  public static AlertTagListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The cast to the base type holds for whichever subclass the library builds for this layout.
    return ViewDataBinding.<AlertTagListItemBinding>inflateInternal(inflater, R.layout.layout_onboarding_alert_tag_item,
        root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlertTagListItemBinding bind(@NonNull View view) {
    return (AlertTagListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_onboarding_alert_tag_item);
  }
}
