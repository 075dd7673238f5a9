/*
 * Binds a ConstraintLayout that wraps a ViewPager2 inside a NestedScrollableHost, next to an
 * ArticlePageIndicator. The constructor maps four slots, hands the pager and the indicator to the
 * superclass, tags the root and marks itself dirty. No variables or observed fields exist, so
 * executeBindings clears the dirty bit set by invalidateAll without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cylara.news.core.ui.view.NestedScrollableHost;
import com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator;
import com.nbcuni.telemundostation.houston.R;

public final class PagerIndicatorBinding extends PagerIndicatorBindingBase {
    public long dirtyFlags = -1;

    public PagerIndicatorBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Slot 0 is the root ConstraintLayout; slots 1 to 3 are filled through viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private PagerIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The pager comes from slot 2 and the indicator from slot 3, matching liveGameViewPager
        // and pageIndicator in viewIdMap.
        super(bindingComponent, root, (ViewPager2) bindings[2], (ArticlePageIndicator) bindings[3]);
        NestedScrollableHost scrollableHost = (NestedScrollableHost) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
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
        // requestRebind schedules executeBindings, which resets the flag to 0.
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
            dirtyFlags = 0;
        }
    }

    @Nullable
    public final static SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.scrollableHost, 1);
        viewIdMap.put(R.id.liveGameViewPager, 2);
        viewIdMap.put(R.id.pageIndicator, 3);
    }
}
