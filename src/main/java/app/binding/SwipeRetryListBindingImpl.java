/*
 * Concrete binding for a FrameLayout root holding a shimmer view, a swipe-to-refresh layout, a
 * list and a retry view. It passes four of those views to RefreshableListBinding and keeps the
 * root in its own field. No variables exist, so binding passes only clear the dirty flag.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.nbcuni.telemundostation.houston.R;

public final class SwipeRetryListBindingImpl extends RefreshableListBinding  {

    /**
     * Slots 2 to 4 come from ids; slot 1, the shimmer view, is not in this map and is found
     * through its binding tag.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.retry, 4);
    }
    /**
     * Root FrameLayout from slot 0, kept here because the superclass has no field for it.
     */
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public SwipeRetryListBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private SwipeRetryListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass (list, retry, shimmer, swipe layout), which takes slots
        // 3, 4, 1 and 2.
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.cylara.news.core.ui.view.RetryView) bindings[4]
            , (com.cylara.news.core.ui.view.NbcShimmerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Only the tag-found views, the root and the shimmer, get their tags cleared.
        this.rootLayout.setTag(null);
        this.shimmerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        // Always true, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set until invalidateAll in the constructor sets 0x1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
