/*
 * Concrete binding for the section layout. It maps the inflated tree into eleven slots, hands ten
 * views to the base class, clears the binding tags on the coordinator root and the shimmer view,
 * and sets one dirty bit. The app bar in slot 2 is cast but not exposed as a field. With no
 * variables or observed fields, executeBindings only resets the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.cylara.news.core.ui.view.NbcMaterialToolbar;
import com.cylara.news.core.ui.view.NbcShimmerView;
import com.cylara.news.core.ui.view.RetryView;
import com.nbcuni.telemundostation.houston.R;

public final class ToolbarTabsBinding extends ToolbarTabsBase {
    public long dirtyFlags = -1;

    public ToolbarTabsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Slots 0 and 1, the coordinator root and the shimmer view, are tagged views outside
        // viewIdMap; slots 2 to 10 come from the map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    private ToolbarTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.headerDivider maps to 8 and fills headerDivider, while R.id.toolbarDivider
        // maps to 4 and fills toolbarDivider. Both are plain Views, so the casts would not catch
        // swapped indexes.
        super(bindingComponent, root, (CoordinatorLayout) bindings[0], (View) bindings[8], (RecyclerView) bindings[9],
                (ConstraintLayout) bindings[6], (RetryView) bindings[10], (NbcShimmerView) bindings[1],
                (SwipeRefreshLayout) bindings[5], (TabLayout) bindings[7], (NbcMaterialToolbar) bindings[3],
                (View) bindings[4]);
        AppBarLayout appBar = (AppBarLayout) bindings[2];
        coordinator.setTag(null);
        shimmerView.setTag(null);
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
            // Sets the single dirty bit, so hasPendingBindings reports true until the next
            // executeBindings.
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
        // Each id maps to the slot index that the constructor's casts read.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.appBar, 2);
        viewIdMap.put(R.id.toolbar, 3);
        viewIdMap.put(R.id.toolbarDivider, 4);
        viewIdMap.put(R.id.swipeRefreshLayout, 5);
        viewIdMap.put(R.id.listContainer, 6);
        viewIdMap.put(R.id.tabLayout, 7);
        viewIdMap.put(R.id.headerDivider, 8);
        viewIdMap.put(R.id.list, 9);
        viewIdMap.put(R.id.retry, 10);
    }
}
