/*
 * The concrete binding of the alert inbox's date header. A single dirty bit records that the title
 * must be written again: the constructor, invalidateAll and setVariable(2) set it and request a
 * rebind. executeBindings then takes and clears the flags under the lock and writes the header's
 * title into titleText.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.article.AlertHeader;

import com.nbcuni.telemundostation.houston.R;

/**
 * Binding of layout alert_card_header, the date heading of the alert inbox: the header's title
 * (variable 2, the AlertHeader's view type) goes into the title text.
 */
public final class AlertCardHeaderBinding extends TextItemBindingBase {

  /**
   * Starts with every bit set, so a rebind is pending from the moment the binding is created.
   */
  private long mDirtyFlags = -1L;

  public AlertCardHeaderBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // mapBindings looks for two views: index 0 is the root and index 1 is the title text. No
    // include or view-id table is passed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private AlertCardHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[1]);
    ((View) bindings[0]).setTag(null);
    // The tags that mapBindings used to find the views are cleared, and setRootTag then links the
    // root view to this binding so that bind() can find it.
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static AlertCardHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<AlertCardHeaderBinding>inflateInternal(inflater, R.layout.alert_card_header, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlertCardHeaderBinding bind(@NonNull View view) {
    return (AlertCardHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.alert_card_header);
  }

  @Override
  public void invalidateAll() {
    // Guarded because the flags can be set from any thread while executeBindings reads them.
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 2 is the item variable; any other id returns false, telling the caller that this layout has
    // no such variable.
    if (2 == variableId) {
      this.item = (AlertHeader) variable;
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(2);
      super.requestRebind();
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Never reports a field change, so only setVariable and invalidateAll mark the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are taken and cleared in one locked step, so a change that arrives while the
      // text is being written sets them again and leads to another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if (dirtyFlags != 0) {
      // A null item writes null text, which leaves the title empty.
      TextViewBindingAdapter.setText(this.titleText, item != null ? item.getTitle() : null);
    }
  }
}
