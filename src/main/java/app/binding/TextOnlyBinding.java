package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextOnlyBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final TextView titleView;

  static {
    DEFAULT_VALUE = 0;
  }

  public TextOnlyBinding(Object _bindingComponent, View _root, TextView title) {
    super(_bindingComponent, _root, 0);
    this.titleView = title;
  }

  /**
   * Inflates trending_card_item (a single TextView) and binds it, as the generated
   * TrendingCardItemBinding.inflate does; the binding is made directly, so it does not depend on
   * the layout mapper being loaded.
   */
  @NonNull
  public static TextOnlyBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(com.nbcuni.telemundostation.houston.R.layout.trending_card_item, parent, false);
    TextOnlyBinding binding = new SingleTextBindingImpl2(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    if (attachToParent && parent != null) {
      parent.addView(view);
    }
    return binding;
  }
}
