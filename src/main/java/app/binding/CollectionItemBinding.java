/*
 * Puts a NavItem into a row. Its name goes into the headline text, the item is stored as the tag
 * of both the root layout and the image, and the image is shown only when the item has children.
 * setVariable with id 32 routes to setHeadline, which stores the item, sets dirty bit 0x1 and
 * schedules executeBindings. The pass does its work when bit 0x1 or the initial-bind bit 0x2 is
 * set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapters.BindingAdapters;
import app.article.NavItem;

import java.util.Collection;

public final class CollectionItemBinding extends app.binding.HeadlineBinding  {

	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

	public CollectionItemBinding(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
	}
	private CollectionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root
			, (android.widget.TextView) bindings[1]
			, (android.widget.ImageView) bindings[2]
		);
		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		// Clearing these lookup tags matters here, because executeBindings later reuses the root
		// and image tags to hold the NavItem.
		this.rootLayout.setTag(null);
		this.headline.setTag(null);
		this.image.setTag(null);
		setRootTag(root);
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
		if (32 == variableId) {
			setHeadline((app.article.NavItem) variable);
		}
		else {
			// Any id other than 32 returns false without storing anything or touching the flags.
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public final void setHeadline(@Nullable app.article.NavItem headline) {
		this.mItem = headline;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(32);
		super.requestRebind();
	}

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String headlineName = null;
        boolean isNotNullOrEmpty = false;
        // The local headline is the NavItem, while this.headline is the TextView; keep the two
        // apart when editing.
        app.article.NavItem headline = mItem;
        Collection<?> headlineChildren = null;

        if ((dirtyFlags & 0x3L) != 0) {

            if (headline != null) {
                headlineChildren = headline.getChildren();
                // Example: an item with three children gives true, and setVisible shows the image.
                // A null or empty children collection gives false.
                if (headlineChildren != null && !headlineChildren.isEmpty()) {
                    isNotNullOrEmpty = true;
                }
                headlineName = headline.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item both tags become null, the text is cleared and setVisible receives
            // false.
            this.rootLayout.setTag(headline);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headline, headlineName);
            this.image.setTag(headline);
            app.binding.adapters.BindingAdapters.setVisible(this.image, isNotNullOrEmpty);
        }
    }
	// bits: 0x1 headline, 0x2 initial bind
	public long mDirtyFlags = 0xffffffffffffffffL;
}
