/*
 * Abstract binding for a search bar that exposes a close icon and an AppCompatEditText input. It
 * reserves no observable local fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final AppCompatEditText searchInput;

  public SearchBarBinding(Object _bindingComponent, View _root, ImageView closeIcon,
      AppCompatEditText searchInput) {
    super(_bindingComponent, _root, 0);
    this.closeIcon = closeIcon;
    this.searchInput = searchInput;
  }
}
