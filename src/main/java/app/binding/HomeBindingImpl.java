/*
 * Binds the home screen layout: an app bar with an included tab layout held as menuPanel, a
 * toolbar, a header divider and a view pager inside a coordinator layout. The layout declares no
 * variables, so executeBindings only clears the dirty flags and runs menuPanel's pending bindings.
 * A change reported by menuPanel sets bit 0x1 and invalidateAll sets bit 0x2. Either bit makes
 * hasPendingBindings return true until the next pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.cylara.news.core.ui.view.NbcMaterialToolbar;
import com.nbcuni.telemundostation.houston.R;

public final class HomeBindingImpl extends MainActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        // Six slots: slot 1 hosts home_tab_layout as slot 2, and slots 3 to 5 are views that have
        // ids but no expressions.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[] { "home_tab_layout" }, new int[] { 2 }, new int[] { R.layout.home_tab_layout });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.headerDivider, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
    }

    public HomeBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    // Receives the views resolved by mapBindings
    private HomeBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Passes null for four constructor parameters for which this layout supplies no slot.
        super(bindingComponent, root, (AppBarLayout) bindings[1], null, (CoordinatorLayout) bindings[0], null, (View) bindings[4], null, null, (HomeTabLayoutBinding) bindings[2], (NbcMaterialToolbar) bindings[3], (ViewPager2) bindings[5]);
        appBar.setTag(null);
        secondaryCoordinator.setTag(null);
        // Makes menuPanel a child binding, so invalidation, pending checks and the lifecycle owner
        // reach it.
        setContainedBinding(menuPanel);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        menuPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (menuPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist here, so every id is accepted and its value ignored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeMenuPanel((HomeTabLayoutBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeMenuPanel(HomeTabLayoutBinding menuPanel, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the included binding changed as a whole; it sets bit 0x1 and asks
            // for a rebind.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
            }
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound directly here, so the flags are simply cleared; menuPanel still
            // needs its own pass below.
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(menuPanel);
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        menuPanel.setLifecycleOwner(lifecycleOwner);
    }
}
