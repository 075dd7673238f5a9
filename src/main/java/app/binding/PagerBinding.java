/*
 * Wraps a pager layout whose root ConstraintLayout holds a ViewPager2, a page indicator and a
 * button. These are passed to the superclass, with null for its second view argument. No data is
 * bound. The dirty flags only record that a first pass is due: invalidateAll sets 0x1 and
 * executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator;
import com.nbcuni.telemundostation.houston.R;

public final class PagerBinding extends app.binding.ArticleCarouselBinding  {

	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static
	{
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.viewPager, 1);
		sViewsWithIds.put(R.id.pageIndicator, 2);
		sViewsWithIds.put(R.id.button, 3);
	}

	public PagerBinding(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
		// Four slots: the root in slot 0 and the three id-mapped views in slots 1 to 3.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
	}
	private PagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The second view argument is null, so any code reading that superclass field gets null
		// for this layout.
		super(bindingComponent, root
			, (com.google.android.material.button.MaterialButton) bindings[3]
			, null
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
			, (com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator) bindings[2]
			, (androidx.viewpager2.widget.ViewPager2) bindings[1]
		);
		// Clears the lookup tag left on the root layout view.
		this.layout.setTag(null);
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
			return false;
		}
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
        synchronized(this) {
            // With no expressions to evaluate, the pass only clears the flags. hasPendingBindings
            // returns false afterwards until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
	public long mDirtyFlags = 0xffffffffffffffffL;
}
