/*
 * Wraps a layout whose only bound view is its RelativeLayout root. It accepts one variable id, and
 * its rebind pass only clears dirtyFlags.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.article.AdItem;

public final class RelativeRootBindingImpl extends RelativeRootBinding  {

    
    public long dirtyFlags = -1L;
    
    /**
     * @param root The root view of the layout for data binding, should be a View or ViewGroup.
     * @param bindingComponent The binding components to associate with this binding.
     */
    public RelativeRootBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // One slot, with no includes and no id map: slot 0 is the root itself, later exposed as
        // rootLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    
    private RelativeRootBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RelativeLayout)bindings[0] );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets 0x2 as the full-refresh bit, which keeps hasPendingBindings true until the
                // first pass.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is accepted only for an AdItem or null; any other type throws ClassCastException at
        // the cast. Other ids return false.
        if (1 == variableId) {
            AdItem adItem = (AdItem) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
        
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
