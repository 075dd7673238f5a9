/*
 * Declares final references to a title, a subtitle and a message text, plus their LinearLayout,
 * for the layout_radar_timeline_popup layout. It binds no data; instances come from inflate or
 * bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class StatusMessageBinding extends  ViewDataBinding {
  public static final int sentinelValue = 0;

  @NonNull public final TextView titleText;

  @NonNull public final LinearLayout contentLayout;

  @NonNull public final TextView subtitleText;

  @NonNull public final TextView messageText;

  public StatusMessageBinding(Object _bindingComponent, View _root,
      @NonNull TextView titleText, @NonNull LinearLayout contentLayout,
      @NonNull TextView subtitleText, @NonNull TextView messageText) {
    // Zero observed local fields.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.messageText = messageText;
  }

  @androidx.annotation.NonNull
  public static StatusMessageBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Delegates with no parent and attachToRoot false, so the caller places the root view.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static StatusMessageBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Inflates layout_radar_timeline_popup with the default binding component.
    return ViewDataBinding.<StatusMessageBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.layout_radar_timeline_popup, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static StatusMessageBinding bind(@androidx.annotation.NonNull android.view.View view) {
    // The view must be the root of that layout for the cast to succeed.
    return (StatusMessageBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.layout_radar_timeline_popup);
  }
}
