/*
 * Binds the location dialog layout. The constructor finds the message text, OK button, toolbar and
 * touch indicator by id and passes them to the shared toolbar binding base, with null for two
 * positions. The dirty flag is the only state: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings just clears it, since no variable is bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.cylara.news.core.ui.view.NbcMaterialToolbar;
import com.nbcuni.telemundostation.houston.R;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Facilitates data binding for the location dialog view.
 */
public final class LocationDialogBinding extends ToolbarBinding2 {

    /**
     * The map to bind bound views to their respective IDs
     */
    @Nullable
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        // Slots 1 to 5 index the array from mapBindings; slot 0 holds the root view.
        viewIdIndexes.put(R.id.location_container, 1);
        viewIdIndexes.put(R.id.toolbar, 2);
        viewIdIndexes.put(R.id.touchIndicator, 3);
        viewIdIndexes.put(R.id.text_message, 4);
        viewIdIndexes.put(R.id.text_ok, 5);
    }

    /**
     * Flags of the bindings that are pending.
     */
    public long dirtyFlags = -1L;

    public LocationDialogBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // Six slots: the root plus five mapped ids.
        this(root, component, mapBindings(component, root, 6, null, viewIdIndexes));
    }

    private LocationDialogBinding(View root, DataBindingComponent component, Object[] bindings) {
        // The base receives null for its first and last view parameters, so those base fields hold
        // no view in this binding.
        super(component, root, null,
                (TextView) bindings[4],
                (MaterialButton) bindings[5],
                (NbcMaterialToolbar) bindings[2],
                (View) bindings[3], null);
        // The root is a CoordinatorLayout here; the cast fails if the layout's root is changed to
        // another type.
        CoordinatorLayout mboundView0 = (CoordinatorLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // This sets the flag to 0x1 so the first pass is scheduled right after construction.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero, including the initial -1, means a pass is still due.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, as there are no bound values to apply.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are bound; every id is reported as set
        return true;
    }
}
