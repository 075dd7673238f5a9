/*
 * Concrete binding for the retry layout, with no variables and no expressions. mapBindings
 * collects the tagged views into an array, and the private constructor hands the layout and text
 * view to the base class. Dirty-flag handling then runs through its usual cycle: invalidateAll
 * marks the one flag, hasPendingBindings reports it, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nbcuni.telemundostation.houston.R;

public final class ErrorRetryBindingImpl extends ErrorRetryBinding  {

        /**
         * Maps view ids to slots in the bindings array. Here retry goes to slot 1 and retryButton
         * to slot 2.
         */
        @Nullable
        public static final SparseIntArray sViewsWithIds;
        static {
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.retry, 1);
            sViewsWithIds.put(R.id.retryButton, 2);
        }

        public ErrorRetryBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The 3 is the array length: slot 0 plus the two id slots above.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
        }

        // Receives the views resolved by mapBindings and hands them to the base binding.
        private ErrorRetryBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 0 becomes retryLayout and slot 2 becomes retryButton. The view in slot 1 is not
        // stored in any field.
        super(root, (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            , bindingComponent);
        // Clears the binding tag on the layout now that it has been mapped.
        this.retryLayout.setTag(null);
        // Links the root view to this binding so that later lookups of the root find it.
        setRootTag(root);
        // Runs last, after every field is assigned, so the first scheduled rebind sees a complete
        // binding.
        invalidateAll();
        }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so invalidation sets it alone and drops any other bits,
                // including the initial all-ones value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial all-ones value before invalidateAll runs,
            // counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so executing only clears the flags under the lock. After that,
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
