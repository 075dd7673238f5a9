/*
 * Binds a layout whose only view, its root, is a CheckedTextView with no variables or expressions.
 * The constructor maps one slot, hands the view to the superclass, clears its tag, tags the root
 * and schedules a pass that only clears dirtyFlags.
 */
package app.binding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class CheckedTextBinding extends CheckedItemBinding {
    public long dirtyFlags;

    public CheckedTextBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // One slot and no id map: slot 0 is the root view itself.
        super(bindingComponent, root, (CheckedTextView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.dirtyFlags = -1L;
        this.checkedText.setTag(null);
        setRootTag(root);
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
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // After this the only work left is clearing the flag, which executeBindings does.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }
}
