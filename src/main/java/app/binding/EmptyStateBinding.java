/*
 * Abstract data binding base for an empty-state layout; it exposes no views and observes no local
 * fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Empty State Base Binding class
 */
public abstract class EmptyStateBinding extends ViewDataBinding {

  public EmptyStateBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
  }
}
