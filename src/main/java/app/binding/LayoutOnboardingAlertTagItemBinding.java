package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.alerts.AlertTagState;
import app.media.Tag;

/**
 * Binding of layout layout_onboarding_alert_tag_item (built by the home mapper): shows the label of the state's
 * selected tag, the section title of the onboarding alert list. The state is observed, so notifyChange() after a
 * new selectedTag redraws the row.
 */
public final class LayoutOnboardingAlertTagItemBinding extends AlertTagListItemBinding {

  private long mDirtyFlags = -1L;

  public LayoutOnboardingAlertTagItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private LayoutOnboardingAlertTagItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (TextView) bindings[0]);
    label.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setState(@Nullable AlertTagState state) {
    updateRegistration(0, state);
    mState = state;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  /** Variable id 32 is the state variable, as in the alert list item binding. */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId != 32) {
      return false;
    }
    setState((AlertTagState) variable);
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0 || fieldId != 0) {
      return false;
    }
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirty;
    synchronized (this) {
      dirty = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AlertTagState state = mState;
    if ((dirty & 0x3L) != 0) {
      Tag tag = state != null ? state.selectedTag : null;
      TextViewBindingAdapter.setText(label, tag != null ? tag.getLabel() : null);
    }
  }
}
