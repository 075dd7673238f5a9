/*
 * Wires an inflated article pager layout to the typed view fields that ArticlePagerBinding
 * receives through its constructor. The public constructor has ViewDataBinding.mapBindings walk
 * the view tree into a 12-slot array, and the private one casts each slot to its field type. This
 * binding stores no variables, so a rebind only clears the dirty flags and never updates a view
 * from data.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cylara.news.core.ui.view.RetryView;
import com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator;
import com.nbcuni.telemundostation.houston.R;

public final class ArticleBinding extends ArticlePagerBinding {

    // Views without bindings, mapped to their slot in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root ConstraintLayout and these ids fill slots 1 to 11; the private
        // constructor reads each slot back by the same number, so a renumbering here must be
        // matched in its casts.
        sViewsWithIds.put(R.id.articleHeader, 1);
        sViewsWithIds.put(R.id.closeButton, 2);
        sViewsWithIds.put(R.id.pullIndicator, 3);
        sViewsWithIds.put(R.id.pageIndicator, 4);
        sViewsWithIds.put(R.id.loading, 5);
        sViewsWithIds.put(R.id.headerDivider, 6);
        sViewsWithIds.put(R.id.articleViewPager, 7);
        sViewsWithIds.put(R.id.articleBottomView, 8);
        sViewsWithIds.put(R.id.share, 9);
        sViewsWithIds.put(R.id.resetSize, 10);
        sViewsWithIds.put(R.id.retry, 11);
    }

    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll narrows it to
     * 0x1.
     */
    public long mDirtyFlags = -1L;

    public ArticleBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ArticleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[8], (View) bindings[1], (ViewPager2) bindings[7],
                (ImageView) bindings[2], (View) bindings[6], (ProgressBar) bindings[5],
                (ArticlePageIndicator) bindings[4], (View) bindings[3], (ImageView) bindings[10],
                (RetryView) bindings[11], (ImageView) bindings[9]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // invalidateAll runs after every field is assigned and the root is tagged, so the first
        // rebind finds a complete binding.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind and makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object dataBinding, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; the call returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

}
