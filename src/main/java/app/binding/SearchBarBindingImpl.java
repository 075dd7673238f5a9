/*
 * Concrete search bar binding with no variables and no expressions. mapBindings collects the root
 * LinearLayout and three id-mapped views, and the private constructor passes the close icon and
 * the input to the base class. The dirty flag is set by invalidateAll and cleared by
 * executeBindings, so binding never touches a view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nbcuni.telemundostation.houston.R;

public final class SearchBarBindingImpl extends SearchBarBinding  {

        @Nullable
        public static final SparseIntArray sViewsWithIds;
        static {
            sViewsWithIds = new SparseIntArray();
            // Gives searchIcon slot 1, searchView slot 2 and closeIcon slot 3. Slot 0 holds the
            // root layout.
            sViewsWithIds.put(R.id.searchIcon, 1);
            sViewsWithIds.put(R.id.searchView, 2);
            sViewsWithIds.put(R.id.closeIcon, 3);
        }

        public SearchBarBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The 4 sizes the array for slot 0 plus the three id slots.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
        }

        // Receives the views resolved by mapBindings and hands them to the base binding.
        private SearchBarBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 3 becomes closeIcon and slot 2 becomes searchInput. The slot 1 icon is mapped but
        // not stored in any field.
        super(bindingComponent, root
            , (ImageView) bindings[3]
            , (AppCompatEditText) bindings[2]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Runs after the root layout's tag has been cleared on the line above, then links the root
        // view to this binding.
        setRootTag(root);
        invalidateAll();
        }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding defines.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clears the flags under the lock. There are no expressions, so no view is written.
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
