/*
 * Concrete card binding that shows a team logo image for a VideoItem. setItem stores the item,
 * registers it for change observation and marks flag 0x1. A whole-object change reported through
 * onFieldChange also sets 0x1. executeBindings takes the flags under the lock, walks the path
 * item, team, logo, picker and passes the resulting URL to BindingAdapters.setImageUrl on the
 * image view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.BindingAdapters;
import app.article.VideoItem;
import app.config.Logo;
import app.config.Team;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;

public final class ImageCardBinding extends VideoCardBinding  {

        public ImageCardBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // No id map is passed, so only tagged views are collected: the card in slot 0 and the
        // image in slot 1, which is why the array length is 2.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
        }

        // Receives the views resolved by mapBindings and hands them to the base binding.
        private ImageCardBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 0 becomes the card and slot 1 the image, in the order the base constructor takes
        // them.
        super(bindingComponent, root
            , (MaterialCardView) bindings[0]
            , (SimpleDraweeView) bindings[1]
            );
        // Clears the binding tags on both mapped views.
        this.card.setTag(null);
        this.image.setTag(null);
        setRootTag(root);
        // Called last so that the first rebind sees both views and a null item.
        invalidateAll();
        }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Leaves only the invalidate-all bit 0x2 set, which still falls inside the 0x3
                // mask that executeBindings tests.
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
        // Id 25 is the same id that setItem passes to notifyPropertyChanged, so both paths refer
        // to one property.
        if (25 == variableId) {
            setItem((VideoItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setItem(@Nullable VideoItem Item) {
        // Registers the new item as local field 0. Property changes on it then arrive in
        // onFieldChange with slot 0.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            // Marks the item bit under the lock, because executeBindings reads and clears the
            // flags under the same lock.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 25 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((VideoItem) object, fieldId);
        }
        return false;
    }
    /**
     * A field id of 0 sets flag 0x1 and returns true, so the change is treated as dirty. Any other
     * field id returns false and leaves the flags unchanged.
     */
    private boolean onChangeItem(VideoItem Item, int fieldId) {
        // field id 0 means every property of the item changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copies the flags and resets them under the lock, then does the binding work outside it.
        // An update made during this work sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoItem item = this.item;
        java.lang.String itemTeamLogoPickerLogo = null;
        Team itemTeam = null;
        Logo itemTeamLogo = null;

        // 0x3 covers both the item bit and the invalidate-all bit, so either one triggers the
        // image update.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.team
                    itemTeam = item.team;
                    if (itemTeam != null) {
                        // read item.team.logo
                        itemTeamLogo = itemTeam.getLogo();
                    }
                    if (itemTeamLogo != null) {
                        // read item.team.logo.pickerLogo
                        itemTeamLogoPickerLogo = itemTeamLogo.getPicker();
                    }

                    // read item.team.logo.pickerLogo ?: ""
                    itemTeamLogoPickerLogo = ((itemTeamLogoPickerLogo) != (null)) ? (itemTeamLogoPickerLogo) : ("");
                }
        }
        // Worked example: after the constructor the flags are 0x2 and the item is null, so 0x2 &
        // 0x3 is nonzero and setImageUrl receives null. With an item that has no team, it receives
        // "".
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setImageUrl(this.image, itemTeamLogoPickerLogo);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
