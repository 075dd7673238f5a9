/*
 * Wraps a gallery pager screen with a toolbar, page indicator, ViewPager2, page-count text,
 * full-screen and share images, and a retry view, all handed to the superclass. No data is bound.
 * The dirty-flag word only tracks whether a first pass is due: invalidateAll sets bit 0x1,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.cylara.news.core.ui.view.NbcMaterialToolbar;
import com.cylara.news.core.ui.view.RetryView;
import com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator;
import com.nbcuni.telemundostation.houston.R;

public final class GalleryBinding extends app.binding.ArticlePagerBinding2
		 {

	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static
	{
		// Every view except the root is found by id, and these slot numbers are the indexes cast
		// and passed to the superclass below.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.toolbar, 1);
		sViewsWithIds.put(R.id.pageIndicator, 2);
		sViewsWithIds.put(R.id.galleryViewPager, 3);
		sViewsWithIds.put(R.id.text_page_count, 4);
		sViewsWithIds.put(R.id.img_full_screen, 5);
		sViewsWithIds.put(R.id.img_share, 6);
		sViewsWithIds.put(R.id.retry, 7);
	}

	public GalleryBinding(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
		// Eight slots: slot 0 for the root plus the seven id-mapped views.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
	}
	private GalleryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root
			, (androidx.viewpager2.widget.ViewPager2) bindings[3]
			, (android.widget.ImageView) bindings[6]
			, (com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator) bindings[2]
			, (com.cylara.news.core.ui.view.RetryView) bindings[7]
			, (android.widget.TextView) bindings[4]
			, (com.cylara.news.core.ui.view.NbcMaterialToolbar) bindings[1]
		);
		((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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
            // Nothing is bound, so the pass only clears the flags. hasPendingBindings then returns
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
	public long mDirtyFlags = 0xffffffffffffffffL;
}
