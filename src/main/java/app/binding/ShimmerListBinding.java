/*
 * Concrete binding for the latest-news layout. It maps eight slots from the inflated tree, passes
 * six of them to the base class as fields, clears the binding tags on the root and the shimmer
 * view, and marks itself dirty. With no variables or observed fields, a rebind only resets one
 * dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylara.news.core.ui.view.NbcShimmerView;
import com.cylara.news.core.ui.view.RetryView;
import com.nbcuni.telemundostation.houston.R;

public final class ShimmerListBinding extends ShimmerListBase {
    public long dirtyFlags = -1;

    public ShimmerListBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Slots 0 and 1, the root ConstraintLayout and the shimmer view, are not in viewIdMap;
        // slots 2 to 7 come from it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    private ShimmerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.list maps to 5 and becomes the list field, and R.id.retry maps to 7 and
        // becomes retry. If the map and these casts disagree, construction fails here with
        // ClassCastException.
        super(bindingComponent, root, (RecyclerView) bindings[5], (RetryView) bindings[7], (NbcShimmerView) bindings[1],
                (View) bindings[2], (View) bindings[3], (SwipeRefreshLayout) bindings[4]);
        TextView messageView = (TextView) bindings[6];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Both tagged views have their binding tags cleared once they are mapped.
        shimmerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag is the whole pass.
            dirtyFlags = 0;
        }
    }

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.shimmer_latest_news, 2);
        viewIdMap.put(R.id.shimmer_latest_videos, 3);
        viewIdMap.put(R.id.swipeRefreshLayout, 4);
        viewIdMap.put(R.id.list, 5);
        viewIdMap.put(com.nbcuni.telemundostation.houston.R.id.message, 6);
        viewIdMap.put(R.id.retry, 7);
    }
}
