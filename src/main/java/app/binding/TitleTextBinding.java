/*
 * Abstract binding with a single TextView reference and an inflate helper for its layout; it
 * declares no variables, and TitleTextBindingImpl is its concrete subclass.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final TextView titleView;

  static {
    NONE = 0;
  }

  public TitleTextBinding(Object _bindingComponent, View _root, TextView titleView) {
    // No observable fields.
    super(_bindingComponent, _root, 0);
    this.titleView = titleView;
  }

    @NonNull
    public static TitleTextBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Returns the concrete binding mapped to this layout, built with the default component.
        return ViewDataBinding.<TitleTextBinding>inflateInternal(inflater,
                com.nbcuni.telemundostation.houston.R.layout.layout_radar_title, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
