/*
 * Binds a LinearLayout root with a TabLayout and an ImageView, and feeds both into the home tab
 * base class that TabsBinding2 also extends. It maps three slots, tags the root and sets one dirty
 * bit. Since no variables exist, executeBindings clears that bit without updating any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.nbcuni.telemundostation.houston.R;

public final class TabsIconBinding extends HomeTabLayoutBinding {
    public long dirtyFlags = -1;

    public TabsIconBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots: 0 is the root, 1 the tabs and 2 the discover icon, as listed in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private TabsIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike TabsBinding2, which passes null, this layout supplies a real ImageView from slot
        // 2 as the base class's first view.
        super(bindingComponent, root, (ImageView) bindings[2], (TabLayout) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and ignored.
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
        viewIdMap.put(R.id.discoverIcon, 2);
    }
}
