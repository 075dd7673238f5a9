/*
 * Binds a layout whose only mapped view is a fragment container, with no variables and no observed
 * fields. Its one piece of state is the dirty flag: invalidateAll sets it, and executeBindings
 * clears it without touching any view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentContainerBindingImpl extends FragmentBinding {

    /**
     * Starts with every bit set. The constructor's invalidateAll at once replaces this with 1, so
     * hasPendingBindings stays true until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    public FragmentContainerBindingImpl(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
        // With a slot count of 1 and no id table, mapBindings returns only the root. That root is
        // cast to the fragment container and handed to the superclass.
        super(bindingComponent, rootView, (FragmentContainerView) ViewDataBinding.mapBindings(bindingComponent, rootView, 1, null, null)[0]);
        this.fragmentContainer.setTag(null);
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

    /**
     * Accepts every variable id and ignores the value, since nothing in this binding reads
     * variables.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }
}
