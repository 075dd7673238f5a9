/*
 * Binds the map type picker layout: three image tiles and their captions, none of them filled from
 * data. The constructor maps the views into numbered slots, hands the three images to the
 * superclass and clears the root's tag. After that only the dirty flag changes: invalidateAll sets
 * it and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.nbcuni.telemundostation.houston.R;

public final class MapTypeBindingImpl extends ShapeableImagesBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Gives each view that is found by id a slot in the array that mapBindings fills. Slot 0
        // is the root, and the size of 7 passed below covers slots 0 through 6.
        sViewsWithIds.put(R.id.map_type_standard, 1);
        sViewsWithIds.put(R.id.map_type_standard_text, 2);
        sViewsWithIds.put(R.id.map_type_dark, 3);
        sViewsWithIds.put(R.id.map_type_dark_text, 4);
        sViewsWithIds.put(R.id.map_type_satellite_dark, 5);
        sViewsWithIds.put(R.id.map_type_satellite_dark_text, 6);
    }

    public long dirtyFlags = -1L;

    public MapTypeBindingImpl(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
        this(rootView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, rootView, 7, null, sViewsWithIds));
    }

    private MapTypeBindingImpl(View rootView, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots 3, 5 and 1 hold the dark, satellite-dark and standard image views from the table
        // above, and they are passed to the superclass in that order.
        super(bindingComponent, rootView, (ShapeableImageView) bindings[3], (ShapeableImageView) bindings[5], (ShapeableImageView) bindings[1]);
        // views mapped for this layout but not held by the binding
        TextView darkText = (TextView) bindings[4];
        TextView satelliteDarkText = (TextView) bindings[6];
        TextView standardText = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }
}
