/*
 * Concrete binding whose only view is a SeekBar that is also the layout root. With no variables,
 * it tracks one dirty bit that invalidateAll sets and executeBindings clears.
 */
package app.binding;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SeekBarBinding extends SeekBarBase {
    public long dirtyFlags = -1;

    public SeekBarBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // No id map is passed, so the single slot 0 is the root-tagged view; it must be a SeekBar
        // or the cast throws ClassCastException.
        super(bindingComponent, root, (SeekBar) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        // Clears the binding tag from the seek bar once it has been mapped.
        seekBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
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
            dirtyFlags = 0;
        }
    }
}
