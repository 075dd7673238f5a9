/*
 * Binds the home screen shimmer placeholder layout. The constructor collects the background,
 * header, bottom tab, shimmer view, latest-feed, news-feed and top tab views and passes them to
 * the shimmer base binding. A single dirty flag records whether a pass is pending; executeBindings
 * only clears it, since no data is bound into these views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.cylara.news.core.ui.view.NbcShimmerView;
import com.nbcuni.telemundostation.houston.R;

/**
 * Facilitates data binding for the home shimmer view.
 */
public final class ShimmerHomeBinding extends ShimmerLayoutBinding {

    /**
     * The map to bind bound views to their respective IDs
     */
    @Nullable
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        // The map starts at slot 2 because slot 0 is the root LinearLayout and slot 1 is a
        // ConstraintLayout; neither of those two has an entry here.
        viewIdIndexes.put(R.id.shimmerNewsFeed, 2);
        viewIdIndexes.put(R.id.shimmerTopTab, 3);
        viewIdIndexes.put(R.id.shimmerLatestNewsFeed, 4);
        viewIdIndexes.put(R.id.shimmerBottomTab, 5);
        viewIdIndexes.put(R.id.shimmerHome, 6);
        viewIdIndexes.put(R.id.header, 7);
        viewIdIndexes.put(R.id.guideLine, 8);
        viewIdIndexes.put(R.id.background, 9);
    }

    /**
     * Flags of the bindings that are pending.
     */
    public long dirtyFlags = -1L;

    public ShimmerHomeBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // Ten slots: the two unmapped layouts at 0 and 1 plus eight ids at 2 to 9.
        this(root, component, mapBindings(component, root, 10, null, viewIdIndexes));
    }

    private ShimmerHomeBinding(View root, DataBindingComponent component, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order; for example, background
        // comes from slot 9 and the shimmer view from slot 6.
        super(component, root,
                (View) bindings[9],
                (FrameLayout) bindings[7],
                (View) bindings[5],
                (NbcShimmerView) bindings[6],
                (View) bindings[4],
                (View) bindings[2],
                (View) bindings[3]);
        LinearLayout mboundView0 = (LinearLayout) bindings[0];
        // Both unmapped layouts have their inflation tags cleared, and only the root then gets
        // this binding stored on it by setRootTag.
        mboundView0.setTag(null);
        ConstraintLayout mboundView1 = (ConstraintLayout) bindings[1];
        mboundView1.setTag(null);
        setRootTag(root);
        // This sets the flag to 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, starting with the initial -1, reports a pending pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag completes the pass; there is nothing to assign to the views.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // A variable is not being assigned here.
        return true;
    }
}
