/*
 * Binds the team picker layout, whose root is a LinearLayout. The base empty-state binding takes
 * only the component and root, so the constructor just clears the root's inflation tag, registers
 * this binding on the root, and marks a pass pending. Afterwards the dirty flag is the only state:
 * invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.nbcuni.telemundostation.houston.R;

/**
 * Facilitates data binding for the team picker view.
 */
public final class TeamPickerBinding extends EmptyStateBinding {

    /**
     * The map to bind bound views to their respective IDs
     */
    @Nullable
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        // Slot 1 of the binding array, after the root at slot 0.
        viewIdIndexes.put(R.id.teamPickerList, 1);
    }

    /**
     * Flags of the bindings that are pending.
     */
    public long dirtyFlags = -1L;

    public TeamPickerBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // Two slots: root and the one mapped id.
        this(root, component, mapBindings(component, root, 2, null, viewIdIndexes));
    }

    private TeamPickerBinding(View root, DataBindingComponent component, Object[] bindings) {
        super(component, root);
        LinearLayout mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag removes the inflation marker, and setRootTag then attaches this binding
        // to the root view.
        mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flag with 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                // True from construction until executeBindings first runs, because the flag starts
                // nonzero.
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
            // With no variables bound, resetting the flag is all a pass does.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are bound; every id is reported as set
        return true;
    }
}
