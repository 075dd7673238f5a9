package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds four non-null views of a status message layout. There are no bindable variables.
 */
public abstract class StatusMessageBinding extends  ViewDataBinding {
  public static final int sentinelValue = 0;

  @NonNull public final TextView titleText;

  @NonNull public final LinearLayout contentLayout;

  @NonNull public final TextView subtitleText;

  @NonNull public final TextView messageText;

  public StatusMessageBinding(Object _bindingComponent, View _root,
      @NonNull TextView titleText, @NonNull LinearLayout contentLayout,
      @NonNull TextView subtitleText, @NonNull TextView messageText) {
    // Zero observable slots: nothing here triggers a rebind.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.messageText = messageText;
  }
}
