/*
 * Binds the placeholder title layout, whose root is a ConstraintLayout. The base placeholder
 * binding receives only the component and root, so the constructor clears the root's inflation
 * tag, registers this binding on the root, and schedules a first pass. A single dirty flag then
 * tracks pending work, and executeBindings just clears it, because no variable or observable field
 * is bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.nbcuni.telemundostation.houston.R;

/**
 * Facilitates data binding for the placeholder view.
 */
public final class TitleBinding2 extends PlaceholderBinding {

    /**
     * The map to bind bound views to their respective IDs
     */
    @Nullable
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        // Slot 1 follows the root at slot 0 in the array from mapBindings.
        viewIdIndexes.put(R.id.title, 1);
    }

    /**
     * Flags of the bindings that are pending.
     */
    public long dirtyFlags = -1L;

    public TitleBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Two slots: root and the single mapped id.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 2, null, viewIdIndexes));
    }

    private TitleBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root);
        ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
        // The cleared tag is the inflation marker, and setRootTag then lets this binding be found
        // from the root view.
        mboundView0.setTag(null);
        setRootTag(root);
        // Changes the initial -1 to 0x1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, starting with the initial -1, means a pass is still due.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Resetting the flag is the entire pass, since nothing is bound into the views.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are bound; every id is reported as set
        return true;
    }
}
