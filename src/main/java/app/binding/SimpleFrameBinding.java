/*
 * Concrete ContainerBinding2 whose layout is a single root FrameLayout, which is passed to the
 * superclass as its frame. It accepts an html variable but binds nothing from it, so
 * executeBindings only clears the dirty flags set by the constructor and invalidateAll.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.article.CustomHtml;

public final class SimpleFrameBinding extends ContainerBinding2 {

  public SimpleFrameBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // One slot and no id map, so only the root is collected, from its binding tag.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
  }

  private SimpleFrameBinding(View root, DataBindingComponent bindingComponent, Object[] views) {
    super(bindingComponent, root,
        (FrameLayout) views[0]);
    ((FrameLayout) views[0]).setTag(null);
    setRootTag(root);
    // After construction dirtyFlags is 0x2, so hasPendingBindings reports true until the queued
    // pass runs executeBindings.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // the html variable is accepted but nothing is bound from it
    if (5 == variableId) {
      // The cast throws ClassCastException for a value of another type; null passes.
      CustomHtml html = (CustomHtml) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;
}
