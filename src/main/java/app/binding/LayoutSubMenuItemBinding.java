/*
 * Shows a NavItem in one sub-menu row by writing its name, and the item itself, onto the root
 * TextView. setItem sets a dirty bit and requests a rebind. executeBindings then rebinds whatever
 * item is current without reading the flags. It records that item in mBoundItem, so a direct write
 * to the item field still shows up as pending.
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

import com.nbcuni.telemundostation.houston.R;

import app.article.NavItem;

/**
 * Binding of layout layout_sub_menu_item: one sub-menu row, whose root TextView shows the item's
 * name and carries the item as its tag (the menu's click router reads it from there).
 */
public final class LayoutSubMenuItemBinding extends SingleTextItemBindingBase {

  /**
   * The value -1 marks everything dirty until the constructor's invalidateAll sets the full-rebind
   * bit.
   */
  private long mDirtyFlags = -1L;

  /** The item last shown: the public item field may be set directly, which marks no dirty flag. */
  @Nullable
  private NavItem mBoundItem;

  public LayoutSubMenuItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private LayoutSubMenuItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[0]);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static LayoutSubMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutSubMenuItemBinding>inflateInternal(inflater, R.layout.layout_sub_menu_item, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSubMenuItemBinding bind(@NonNull View view) {
    return (LayoutSubMenuItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_sub_menu_item);
  }

  @Override
  public void setItem(@Nullable NavItem navItem) {
    this.item = navItem;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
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
      // Compares by reference, so a new item assigned to the field without setItem counts as
      // pending until the next executeBindings.
      return mDirtyFlags != 0 || item != mBoundItem;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Rejects every variable id, so the item can be set only through setItem or the field.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    NavItem navItem = item;
    // Recorded before the views are written, so hasPendingBindings turns false for this item.
    mBoundItem = navItem;
    titleText.setTag(navItem);
    // A null item clears both the tag and the text.
    titleText.setText(navItem == null ? null : navItem.getName());
  }
}
