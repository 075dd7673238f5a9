/*
 * Binding for a shimmer placeholder layout with no variables and no view ids. mapBindings fills
 * two slots: the shimmer view in slot 0 goes to ShimmerBindingBase, and the LinearLayout in slot 1
 * only has its tag cleared. invalidateAll marks the single dirty bit, and executeBindings only
 * clears it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cylara.news.core.ui.view.NbcShimmerView;

public final class ShimmerBinding extends ShimmerBindingBase {

    public long dirtyFlags;

    public ShimmerBinding(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
        // No viewIndexes table is passed, since neither slot is looked up by id.
        this(rootView, bindingComponent, mapBindings(bindingComponent, rootView, 2, null, null));
    }

    private ShimmerBinding(View rootView, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, rootView,
                (NbcShimmerView) bindings[0]
        );
        // Set to all bits, then narrowed to 1 by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[1]).setTag(null);
        this.shimmerView.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // With nothing to bind, one bit is enough to report a pending rebind until
            // executeBindings runs.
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
            dirtyFlags = 0L;
        }
    }
}
