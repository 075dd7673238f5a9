/*
 * Binds the error layout. The public constructor maps the inflated views by id, and the private
 * one passes them to the base class in its own argument order, clears the root's tag and marks a
 * rebind as pending. No variables are bound, so the dirty flag only records whether a rebind was
 * requested.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nbcuni.telemundostation.houston.R;

/**
 * Error Message View Binding Implementation class
 * <p>
 * Error Message View with a progress bar and a retry button.
 */
public final class ErrorViewBindingImpl extends ErrorViewBinding {

  /**
   * Holds 1 after invalidateAll and 0 after executeBindings; the constructor overwrites the
   * starting value of -1.
   */
  public long pendingFlags = -1L;

  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.progressBar, 1);
    viewIdMap.put(R.id.errorMsg, 2);
    viewIdMap.put(R.id.retryButton, 3);
  }

  public ErrorViewBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Array size 4: slot 0 is the root LinearLayout, and slots 1 to 3 follow viewIdMap.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIdMap));
  }

  // Receives the views mapped from the layout
  private ErrorViewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, (TextView) bindings[2], (ProgressBar) bindings[1], (Button) bindings[3]);
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      pendingFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (pendingFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id without storing anything, because this layout declares no variables.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      pendingFlags = 0L;
    }
  }
}
