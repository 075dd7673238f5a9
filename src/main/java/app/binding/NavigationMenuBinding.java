/*
 * Binds the navigation menu layout, which nests a search bar layout as a child binding held in
 * tabs. The static tables tell mapBindings where each of the 19 views lands, and the private
 * constructor hands those slots to the base class. Executing, pending checks, invalidation and the
 * lifecycle owner are all forwarded to tabs, so parent and child stay in step.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.core.ui.view.NbcMaterialToolbar;
import com.nbcuni.telemundostation.houston.R;

public final class NavigationMenuBinding extends MainScreenBinding {

    @Nullable
    public static final IncludedLayouts includes;

    public long dirtyFlags;

    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        // 19 slots in all: slot 0 is the root and the ids below fill slots 3 to 18.
        IncludedLayouts includedLayouts = new IncludedLayouts(19);
        includes = includedLayouts;
        // The search bar layout is included inside the view at slot 1, and its binding is stored
        // in slot 2.
        includedLayouts.setIncludes(1, new String[]{"layout_search_bar"}, new int[]{2}, new int[]{R.layout.layout_search_bar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 3);
        sparseIntArray.put(R.id.closeButton, 4);
        sparseIntArray.put(R.id.headerDivider, 5);
        sparseIntArray.put(R.id.searchResultsContainer, 6);
        sparseIntArray.put(R.id.navigationView, 7);
        sparseIntArray.put(R.id.navigation, 8);
        sparseIntArray.put(R.id.trendingTitle, 9);
        sparseIntArray.put(R.id.trendingList, 10);
        sparseIntArray.put(R.id.sectionsTitle, 11);
        sparseIntArray.put(R.id.primaryNavigation, 12);
        sparseIntArray.put(R.id.navigation_divider, 13);
        sparseIntArray.put(R.id.secondaryNavigation, 14);
        sparseIntArray.put(R.id.bottomBarLayout, 15);
        sparseIntArray.put(R.id.divider, 16);
        sparseIntArray.put(R.id.appSettings, 17);
        sparseIntArray.put(R.id.customizeAlerts, 18);
    }

    public NavigationMenuBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 19, includes, viewsWithIds));
    }

    // Maps the layout's views once and hands them to the base binding.
    private NavigationMenuBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The argument order must match the base constructor's parameters, and each cast fixes the
        // type expected at that slot; for example, slot 2 is the included SearchBarBinding.
        super(dataBindingComponent, view, (TextView) bindings[17], (ConstraintLayout) bindings[15], (ImageView) bindings[4], (TextView) bindings[18], (View) bindings[16], (View) bindings[5], (View) bindings[13], (NestedScrollView) bindings[7], (RecyclerView) bindings[12], (SearchBarBinding) bindings[2], (ConstraintLayout) bindings[0], (FrameLayout) bindings[6], (RecyclerView) bindings[14], (NbcMaterialToolbar) bindings[3], (RecyclerView) bindings[10]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[1]).setTag(null);
        // Makes this binding the child's container, so rebinds the child requests go through this
        // binding.
        setContainedBinding(this.tabs);
        this.panel.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // The child runs its own pending bindings after this binding's flags are cleared.
        ViewDataBinding.executeBindingsOn(this.tabs);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // A pending child makes the whole menu report pending work, even when this binding's own
        // flags are zero.
        if (this.tabs.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind; bit 1 is left for the search bar change that
            // onFieldChange reports.
            this.dirtyFlags = 2L;
        }
        // Invalidates the child too, so a full rebind of the menu also refreshes the search bar.
        this.tabs.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Only local field 0 reporting field id 0 sets bit 1; any other pair is ignored and
        // returns false.
        if (localFieldId != 0) {
            return false;
        }
        SearchBarBinding searchBarBinding = (SearchBarBinding) obj;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included search bar observes LiveData with the same owner.
        this.tabs.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object obj) {
        return true;
    }
}
