/*
 * Binds a CoordinatorLayout root that holds a mask view and a fragment container, with no
 * variables or expressions. The constructor maps three slots, passes the mask view up, clears the
 * root's tag, tags the root and schedules one pass. That pass, like every later one, only resets
 * dirtyFlags, so hasPendingBindings becomes false once it has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.nbcuni.telemundostation.houston.R;

public final class LocationsFragmentBinding extends FragmentContainerBindingBase {

    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // Id-only views take slots 1 and 2; slot 0 is the root.
        VIEW_IDS.put(R.id.maskView, 1);
        VIEW_IDS.put(R.id.locations, 2);
    }

    public long dirtyFlags;

    public LocationsFragmentBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots cover the root and the two views mapped above.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private LocationsFragmentBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(root, (View) bindings[1], bindingComponent);
        this.dirtyFlags = -1L;
        FragmentContainerView fragmentContainerView = (FragmentContainerView) bindings[2];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1, overwriting the -1 set just before, and requests a rebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so every change notice is refused.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing it.
        return true;
    }
}
