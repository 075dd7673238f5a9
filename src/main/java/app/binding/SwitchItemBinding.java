/*
 * Binding for a layout whose only mapped view is a SwitchMaterial. It binds no values, so
 * invalidateAll sets one dirty bit and executeBindings just clears it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SwitchItemBinding extends SwitchBindingBase {
    public long dirtyFlags;

    public SwitchItemBinding(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings returns a one-slot array, and slot 0 goes straight to SwitchBindingBase
        // because no other view needs handling.
        super(bindingComponent, rootView,
                (SwitchMaterial) mapBindings(bindingComponent, rootView, 1, null, null)[0]
        );
        this.dirtyFlags = -1L;
        // The mapping tag is cleared before setRootTag, which stores the binding in the root
        // view's tag.
        this.switchView.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit is enough with no variables, and it stays set until executeBindings clears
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
}
