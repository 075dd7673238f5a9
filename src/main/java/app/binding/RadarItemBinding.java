/*
 * Binding for a radar list item with an image, a name and a description. It binds no values, so a
 * rebind only clears the dirty flag and leaves view contents as they are. The constructor maps
 * four slots, hands the description, image and name views to ImageTextBindingBase and clears the
 * root card's tag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.nbcuni.telemundostation.houston.R;

public final class RadarItemBinding extends ImageTextBindingBase {

    @Nullable
    public static final SparseIntArray viewIndexes;

    public long dirtyFlags;

    public RadarItemBinding(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
        // There are four slots: 0 is the root MaterialCardView, and 1 to 3 come from viewIndexes.
        this(rootView, bindingComponent, mapBindings(bindingComponent, rootView, 4, null, viewIndexes));
    }

    private RadarItemBinding(View rootView, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, rootView,
                (TextView) bindings[3],
                (ShapeableImageView) bindings[1],
                (TextView) bindings[2]
        );
        // Set to all bits at first, then narrowed to 1 by invalidateAll at the end of the
        // constructor.
        this.dirtyFlags = -1L;
        ((MaterialCardView) bindings[0]).setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit. hasPendingBindings stays true until executeBindings resets
            // it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No properties to bind
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables to set
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    static {
        // Slots follow the ids (image 1, name 2, description 3), and the constructor passes them
        // to the base in the order 3, 1, 2.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.radarImage, 1);
        viewIndexes.put(R.id.radarName, 2);
        viewIndexes.put(R.id.radarDescription, 3);
    }
}
