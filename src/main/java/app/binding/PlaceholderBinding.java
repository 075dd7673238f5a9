/*
 * Abstract data binding base for a placeholder layout; it exposes no views and observes no local
 * fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Placeholder Binding base class
 */
public abstract class PlaceholderBinding extends ViewDataBinding {

  public PlaceholderBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
  }
}
