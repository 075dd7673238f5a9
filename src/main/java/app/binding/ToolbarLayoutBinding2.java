/*
 * Binds a toolbar layout whose top level holds several root views, passing the typed views (status
 * bar, spacer, title, toolbar, divider and subtitle) to ToolbarLayoutBinding. No variables are
 * stored, so a rebind only clears the dirty flags.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.core.ui.view.NbcMaterialToolbar;

public final class ToolbarLayoutBinding2 extends ToolbarLayoutBinding  {

    public long mDirtyFlags = -1L;

    public ToolbarLayoutBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings scans every root into one six-slot array.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 6, null, null));
    }

    private ToolbarLayoutBinding2(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] serves as the binding's root view, while setRootTag below tags every root in
        // the array.
        super(bindingComponent, roots[0], (View) bindings[1], (View) bindings[5], (TextView) bindings[4],
                (NbcMaterialToolbar) bindings[0], (View) bindings[3], (TextView) bindings[2]);
        this.statusBar.setTag(null);
        this.spacer.setTag(null);
        this.titleView.setTag(null);
        this.toolbar.setTag(null);
        this.dividerView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 keeps hasPendingBindings true until the next executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object dataBinding, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

}
