/*
 * Binds a ConstraintLayout root that holds a shimmer container and a retry view, with no variables
 * or expressions. The constructor maps three slots, hands the two views to the superclass, clears
 * the root's tag, tags the root and schedules one pass. Each pass only resets dirtyFlags, so the
 * binding merely tracks whether that pass has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.core.ui.view.RetryView;
import com.nbcuni.telemundostation.houston.R;

public final class RetryShimmerBinding extends RetryBinding {

    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // Id-only views: the shimmer container in slot 1 and the retry view in slot 2, with slot 0
        // for the root.
        VIEW_IDS.put(R.id.shimmer, 1);
        VIEW_IDS.put(R.id.retry, 2);
    }

    public long dirtyFlags;

    public RetryShimmerBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private RetryShimmerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the retry view first and the shimmer frame second, the reverse of
        // their slot order.
        super(bindingComponent, root, (RetryView) bindings[2], (FrameLayout) bindings[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1, overwriting the -1 above, and requests a rebind.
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
