/*
 * Concrete binding for a radar map slide card with a thumbnail, an overlay view and a caption
 * text. setItem stores a Slide, sets flag 0x1 and schedules a rebind. executeBindings then reads
 * the slide's thumbnail URL and caption and writes them through BindingAdapters.setImageUrl and
 * TextViewBindingAdapter.setText. Changes inside the Slide are not observed: setItem does not
 * register it and onFieldChange always returns false, so only a new setItem call or invalidateAll
 * refreshes the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapters.BindingAdapters;
import app.model2.Slide;
import com.cylara.news.news.ui.atoms.ThumbnailView;
import com.nbcuni.telemundostation.houston.R;

public final class RadarMapBinding extends ThumbnailItemBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Puts root_radar_map in slot 3 and overlayGradient in slot 4. Slots 0 to 2 hold tagged
        // views.
        sViewsWithIds.put(R.id.root_radar_map, 3);
        sViewsWithIds.put(R.id.overlayGradient, 4);
    }

    public RadarMapBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The 5 sizes the array to cover slots 0 through 4.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // Receives the views resolved by mapBindings and hands them to the base binding.
    private RadarMapBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The base class receives the thumbnail from slot 1, the overlay from slot 4 and the
        // caption text from slot 2. Slot 0 holds the card, and slot 3 is not stored in any field.
        super(bindingComponent, root
            , (ThumbnailView) bindings[1]
            , (View) bindings[4]
            , (TextView) bindings[2]
            );
        this.thumbnail.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        // Clears the binding tags on the thumbnail, the card and the title after mapping.
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Leaves only 0x2, which still falls inside the 0x3 mask, so the first pass binds
                // a null slide.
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
        // Id 24 matches the property id that setItem notifies. Any other id returns false.
        if (24 == variableId) {
            setItem((Slide) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setItem(@Nullable Slide Item) {
        // Stores the slide without calling updateRegistration, so later changes inside the slide
        // do not mark this binding dirty.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so there is nothing here to react to.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Takes and clears the flags under the lock, then binds outside it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Slide item = this.item;
        java.lang.String itemCaption = null;
        java.lang.String itemThumbnailUrl = null;

        // Either the item bit 0x1 or the invalidate-all bit 0x2 passes the 0x3 mask.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.getThumbnailUrl()
                    itemThumbnailUrl = item.getThumbnailUrl();
                    // read item.getCaption()
                    itemCaption = item.getCaption();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Worked example: after construction the flags are 0x2 and the item is null, so both
            // the URL and the caption are null and are passed as null. There is no empty-string
            // fallback here.
            BindingAdapters.setImageUrl(this.thumbnail, itemThumbnailUrl);
            TextViewBindingAdapter.setText(this.title, itemCaption);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
