/*
 * Binds a LinearLayout root that holds a TabLayout, using the same home tab base class as
 * TabsIconBinding. The constructor maps two slots and passes null for the base class's first view
 * and the tab layout from slot 1. It then tags the root and sets one dirty bit, which
 * executeBindings only clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.nbcuni.telemundostation.houston.R;

public final class TabsBinding2 extends HomeTabLayoutBinding {
    public long dirtyFlags = -1;

    public TabsBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Two slots: 0 is the root LinearLayout, and 1 is the tab layout from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    private TabsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first view argument is null for this layout, so code reading that base class field
        // must handle null when this binding is in use.
        super(bindingComponent, root, null, (TabLayout) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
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

    @Nullable
    public final static SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tabs, 1);
    }
}
