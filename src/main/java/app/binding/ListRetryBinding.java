/*
 * Concrete data binding for a refreshable list with a shimmer placeholder and a retry view. It has
 * no variables, so a rebind only clears its dirty flag. The public constructor maps the layout
 * into five slots, and the private one hands those views to RefreshListBindingBase, clears their
 * tags and schedules the first rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylara.news.core.ui.view.NbcShimmerView;
import com.cylara.news.core.ui.view.RetryView;
import com.nbcuni.telemundostation.houston.R;

public final class ListRetryBinding extends RefreshListBindingBase {

    /**
     * Maps view ids to binding slots: swipeRefreshLayout to 2, list to 3 and retry to 4. Slots 0
     * and 1, the root ConstraintLayout and the shimmer view, have no entry here.
     */
    @Nullable
    public static final SparseIntArray viewIndexes;

    public long dirtyFlags;

    public ListRetryBinding(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
        this(rootView, bindingComponent, mapBindings(bindingComponent, rootView, 5, null, viewIndexes));
    }

    private ListRetryBinding(View rootView, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, rootView,
                (RecyclerView) bindings[3],
                (RetryView) bindings[4],
                (NbcShimmerView) bindings[1],
                (SwipeRefreshLayout) bindings[2]
        );
        // Starts with every bit set, but invalidateAll below narrows it to 1 before the first
        // rebind.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.shimmerView.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // With no variables, 1 is the only dirty bit. It stays set until executeBindings
            // clears it, so hasPendingBindings reports true in between.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No properties to bind
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables to set
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing depends on variables, so a rebind only resets the flag.
            dirtyFlags = 0L;
        }
    }

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.swipeRefreshLayout, 2);
        viewIndexes.put(R.id.list, 3);
        viewIndexes.put(R.id.retry, 4);
    }
}
