/*
 * Binding for a CoordinatorLayout screen with an app bar that wraps an included tab layout, a
 * toolbar and a view pager. It has no variables. Its dirty-flag cycle keeps the included tabs
 * binding in step by forwarding invalidation, the lifecycle owner and pending checks to it, and by
 * running the child's bindings during its own pass.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nbcuni.telemundostation.houston.R;

public final class ScoreTabsBindingImpl extends MainToolbarBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // The tab layout is included inside view 1, the app bar, and its binding is stored at
        // index 2 of the five-slot array.
        sIncludes.setIncludes(1
            , new String[] {"score_tab_layout"}
            , new int[] {2}
            , new int[] {R.layout.score_tab_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
    }

    public ScoreTabsBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ScoreTabsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's parameter order: app bar 1, included tabs binding 2,
        // toolbar 3, pager 4.
        super(bindingComponent, root
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (TabsBinding) bindings[2]
            , (com.cylara.news.core.ui.view.NbcMaterialToolbar) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.appBarLayout.setTag(null);
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
        // Registers this binding as the included tabs binding's container, so the child's rebind
        // requests go through this parent.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind; 0x1 is reserved for change notices from the included
                // binding.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes a full rebind also refresh the tab layout.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the tabs binding counts as pending here, even when this binding's own
        // flags are clear.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so its observers follow this
        // screen's lifecycle.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the included tabs binding; only its all-properties notice (field
                // id 0) sets bit 0x1.
                return onChangeToolbarBinding((TabsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarBinding(TabsBinding ToolbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the tab layout's pending bindings within this pass, after this binding's own flags
        // are cleared.
        executeBindingsOn(toolbarBinding);
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
