/*
 * Declares the binding for a location search suggestion row with one text view. Static inflate and
 * bind methods fix that row's layout and use the default binding component.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {

  /**
   * Zero marks that this layout has no binding variables.
   */
  public static final int NO_BINDING_ID = 0;

  @NonNull
  public final TextView textView;

  public TitleBinding(Object _bindingComponent, View _root,
      TextView textView) {
    super(_bindingComponent, _root, 0);
    this.textView = textView;
  }

  /**
   * Inflates a detached row, which suits adapters that attach the view themselves.
   */
  @androidx.annotation.NonNull
  public static TitleBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToRoot is false, following LayoutInflater.
   */
  @androidx.annotation.NonNull
  public static TitleBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<TitleBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.layout_locations_search_suggestions_item, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from the suggestion row layout; any other layout makes the cast
   * fail.
   */
  @androidx.annotation.NonNull
  public static TitleBinding bind(@androidx.annotation.NonNull android.view.View view) {
    return (TitleBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.layout_locations_search_suggestions_item);
  }
}
