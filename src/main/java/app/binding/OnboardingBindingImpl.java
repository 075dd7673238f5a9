/*
 * Binds one onboarding page from an OnboardingItemState. setItem registers the item as an observed
 * field, stores it, sets dirty bit 0x1 and schedules a rebind, and a whole-item change
 * notification from the item sets the same bit through onFieldChange. executeBindings copies the
 * body, subtitle, title and an image resource into the views, then switches visibility between the
 * icon and the page list depending on whether the subtitle is empty. invalidateAll uses bit 0x2,
 * so a full refresh also passes the 0x3 check.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.onboarding.OnboardingItemState;
import app.binding.adapters.BindingAdapters;

public final class OnboardingBindingImpl extends OnboardingBinding  {

    public OnboardingBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Six views are collected by binding tags alone: index 0 is the root ConstraintLayout, and
        // 1 to 5 are the child views in the order passed below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }
    private OnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The divider argument is null, so divider is always null in this class.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[2]
            , null
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Each view's tag is cleared before setRootTag stores this binding on the root.
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.pagesList.setTag(null);
        this.rootLayout.setTag(null);
        this.descriptionView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 32 is routed to setItem, and other ids return false; a value of another type
        // throws ClassCastException.
        if (32 == variableId) {
            setItem((OnboardingItemState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setItem(@Nullable OnboardingItemState Item) {
        // Registration comes before the field is assigned. Slot 0 matches the single observable
        // field reserved by the base constructor, and registering replaces the listener on any
        // previous item.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the item, is observed; any other slot reports no change.
        switch (localFieldId) {
        case 0 :
            return onChangeItem((OnboardingItemState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(OnboardingItemState Item, int fieldId) {
        // Field id 0 stands for a change of the whole item.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Other field ids are ignored, so a change to a single property of the item does not mark
        // the binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags under the lock; a setItem during this pass sets a fresh
            // flag and triggers another pass.
            mDirtyFlags = 0;
        }
        int itemImageRes = 0;
        java.lang.String itemSubtitle = null;
        java.lang.String itemBody = null;
        java.lang.String itemTitle = null;
        boolean hasSubtitle = false;
        OnboardingItemState item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item every local keeps its default: text null, image resource 0 and
                // hasSubtitle false, so the icon shows and the list and title hide.
                if (item != null) {
                    itemTitle = item.title;
                    itemBody = item.body;
                    itemImageRes = item.position;
                    // subtitle must be non-null whenever item is non-null; a length of 0 gives
                    // hasSubtitle false.
                    hasSubtitle = item.subtitle.length() > 0;
                    itemSubtitle = item.subtitle;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The pager and subtitle show only with a subtitle, the icon only without one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, itemBody);
            this.iconView.setImageResource(itemImageRes);
            BindingAdapters.setVisible(this.iconView, !hasSubtitle);
            BindingAdapters.setVisible(this.pagesList, hasSubtitle);
            // The subtitle goes into titleView, and the item's title goes into footerView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemSubtitle);
            BindingAdapters.setVisible(this.titleView, hasSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerView, itemTitle);
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
