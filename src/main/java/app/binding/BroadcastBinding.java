/*
 * Puts an Article's thumbnail image and title into a tile. setVariable stores the article, sets
 * dirty bit 0x1 and schedules executeBindings through requestRebind. executeBindings reads the
 * article only when bit 0x1 or the initial-bind bit 0x2 is set. The setter and the binding pass
 * share the dirty-flag word, which is read and written only under the lock on this.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapters.BindingAdapters;
import vh.Article;
import com.cylara.news.news.topnews.InAppMessageView;
import com.cylara.news.news.ui.atoms.ThumbnailView;
import com.nbcuni.telemundostation.houston.R;

public final class BroadcastBinding extends app.binding.ThumbnailItemBinding2
		 {

	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static
	{
		// Slots 3 to 5 are found through these view ids. They are filled in the binding array, but
		// no field in this class keeps them.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.iv_broadcast_play, 3);
		sViewsWithIds.put(R.id.tv_broadcast_live, 4);
		sViewsWithIds.put(R.id.noArticleText, 5);
	}

	public BroadcastBinding(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
	}
	private BroadcastBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root
			, (com.cylara.news.news.ui.atoms.ThumbnailView) bindings[1]
			, (android.widget.TextView) bindings[2]
		);
		((com.cylara.news.news.topnews.InAppMessageView) bindings[0]).setTag(null);
		this.thumbnail.setTag(null);
		this.titleText.setTag(null);
		setRootTag(root);
		// Replaces the all-ones start value with the initial-bind bit, so the first pass fills
		// both views even before any article is set.
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x2L;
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
		// Only variable id 11 is accepted. Any other id returns false and leaves the flags
		// unchanged.
		if (11 == variableId) {
			this.mArticle = (vh.Article) variable;
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			notifyPropertyChanged(11);
			super.requestRebind();
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears under the lock, then updates views outside it. A
            // setVariable that arrives mid-pass sets its bit again and schedules another pass, so
            // the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String articleThumbnailImage = null;
        java.lang.String articleTitle = null;
        vh.Article article = mArticle;

        if ((dirtyFlags & 0x3L) != 0) {

            // With no article both strings stay null, so the initial pass hands null to loadImage
            // and clears the title text.
            if (article != null) {
                articleThumbnailImage = article.getThumbnailImage();
                articleTitle = article.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            app.binding.adapters.BindingAdapters.loadImage(this.thumbnail, articleThumbnailImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, articleTitle);
        }
    }
	// bits: 0x1 article, 0x2 initial bind
	public long mDirtyFlags = 0xffffffffffffffffL;
}
