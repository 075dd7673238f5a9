package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A single text view with no bindable variables. Callers write its text directly.
 */
public abstract class TitleBinding extends ViewDataBinding {

  public static final int NO_BINDING_ID = 0;

  @NonNull
  public final TextView textView;

  public TitleBinding(Object _bindingComponent, View _root,
      TextView textView) {
    super(_bindingComponent, _root, 0);
    this.textView = textView;
  }
}
