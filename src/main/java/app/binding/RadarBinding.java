/*
 * Wraps a card whose root MaterialCardView is handed to the superclass. The radar image is found
 * by id but not kept, and no data is bound. invalidateAll sets bit 0x1 and executeBindings only
 * clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.nbcuni.telemundostation.houston.R;

public final class RadarBinding extends app.binding.CardBinding  {

	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static
	{
		sViewsWithIds = new SparseIntArray();
		// Slot 1 is filled from this id, but it is neither passed to the superclass nor stored
		// here.
		sViewsWithIds.put(R.id.radarImage, 1);
	}

	public RadarBinding(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
	}
	private RadarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 0 is the root of the layout, so the card handed on is the root view itself.
		super(bindingComponent, root
			, (com.google.android.material.card.MaterialCardView) bindings[0]
		);
		this.card.setTag(null);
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
            // There is nothing to bind, so clearing the flags is the whole pass, and
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
	public long mDirtyFlags = 0xffffffffffffffffL;
}
