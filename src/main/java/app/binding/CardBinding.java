/*
 * Abstract binding that wraps one MaterialCardView from a list item layout. Its single factory
 * inflates that layout through the default binding component.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardBinding extends ViewDataBinding {
  public static final int NO_ID = 0;

  @NonNull
  public final MaterialCardView card;

  public CardBinding(Object _bindingComponent, View _root, MaterialCardView card) {
    // No observable local fields are tracked, as the 0 shows.
    super(_bindingComponent, _root, 0);
    this.card = card;
  }

  @androidx.annotation.NonNull
  public static CardBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // This is the only factory, and it requires the parent and attach flag. There is no
    // single-argument inflate and no bind overload.
    return ViewDataBinding.<CardBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.toggle_layer_list_item, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
