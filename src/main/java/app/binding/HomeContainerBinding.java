/*
 * Concrete binding for a layout whose root is a ConstraintLayout holding one
 * FragmentContainerView. It accepts a navigation state variable under id 32. For local field slot
 * 0, a whole-object change sets flag 0x1. executeBindings only clears the flags, so nothing is
 * written to the views. Construction maps the views, clears the root tag, links the root to the
 * binding and then calls invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.di.NavigationState;
import com.nbcuni.telemundostation.houston.R;

public final class HomeContainerBinding extends FragmentContainerBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // homeContainer goes to slot 1. Slot 0 holds the root layout.
        sViewsWithIds.put(R.id.homeContainer, 1);
    }

    public HomeContainerBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The 2 sizes the bindings array as slot 0 plus the homeContainer slot.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    // Receives the views resolved by mapBindings and hands them to the base binding.
    private HomeContainerBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 1 supplies the fragment container and slot 0 the ConstraintLayout. The base class
        // takes them in that order.
        super(bindingComponent, root
            , (FragmentContainerView) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        // Clears the binding tag on the ConstraintLayout stored in the base class field root, not
        // on the root parameter.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the invalidate-all flag in the mapping below, and clears the
                // navigation state bit 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for id 32. Any other id returns false, so the caller knows the
        // variable does not belong to this layout.
        if (32 == variableId) {
            // the navigation state is accepted but not bound to any view
            NavigationState navigationState = (NavigationState) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is handled. Any other slot returns false, so the base class is not told that
        // anything changed.
        switch (localFieldId) {
            case 0 :
                return onChangeNavigationState((NavigationState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavigationState(NavigationState NavigationState, int fieldId) {
        // field id 0 means every property of the navigation state changed
        if (fieldId == 0) {
            synchronized(this) {
                    // ORs in 0x1, so any earlier 0x2 invalidation stays set. For example, 0x2
                    // becomes 0x3.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clears every bit, including a pending 0x1 or 0x2, without reading them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navigationState
        flag 1 (0x2L): null
    flag mapping end*/
}
