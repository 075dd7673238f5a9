/*
 * Covers a layout with a logo, a player fragment container, a ComposeView, a retry view and an
 * included shimmer layout, and has no variables of its own. Its real job is keeping the included
 * shimmer binding in step. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to the shimmer binding after handling this binding's own state. A
 * change reported through local field 0 sets bit 0x1.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cylara.news.core.ui.view.RetryView;
import com.nbcuni.telemundostation.houston.R;

public final class FastLayoutBinding extends app.binding.ComposeContainerBinding {

	@Nullable
	public static final IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = new IncludedLayouts(7);
		// Index 1 is the ConstraintLayout that holds the include tagged shimmer_fast. The
		// include's binding is placed in slot 2, and shimmer_fast is the layout it inflates.
		sIncludes.setIncludes(1, 
			new String[] {"shimmer_fast"},
			new int[] {2},
			new int[] {R.layout.shimmer_fast});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.fastLogo, 3);
		sViewsWithIds.put(R.id.player, 4);
		sViewsWithIds.put(R.id.composeView, 5);
		sViewsWithIds.put(R.id.retry, 6);
	}

	public FastLayoutBinding(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}
	private FastLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root
			, (androidx.compose.ui.platform.ComposeView) bindings[5]
			, (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
			, (androidx.fragment.app.FragmentContainerView) bindings[4]
			, (com.cylara.news.core.ui.view.RetryView) bindings[6]
			, (app.binding.ShimmerBindingBase) bindings[2]
		);
		((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
		((androidx.constraintlayout.widget.ConstraintLayout) bindings[1]).setTag(null);
		// Registers the shimmer binding as contained by this one, so a rebind it requests is
		// routed through this binding.
		setContainedBinding(this.shimmer);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x2L;
		}
		// Both bindings are invalidated together, so the included layout is rebound on the same
		// pass.
		shimmer.invalidateAll();
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in the included binding also counts, so this returns true while either
		// binding has dirty flags.
		if (shimmer.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner LifecycleOwner) {
		super.setLifecycleOwner(LifecycleOwner);
		// The included binding gets the same lifecycle owner, so any lifecycle-aware updates
		// inside it follow this screen.
		shimmer.setLifecycleOwner(LifecycleOwner);
	}

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the shimmer binding; any other local field id reports no
                // change.
                return onChangeShimmercontainer(((app.binding.ShimmerBindingBase) object), fieldId);
        }
        return false;
    }
    private boolean onChangeShimmercontainer(app.binding.ShimmerBindingBase ShimmerBindingBase, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1 and returns true; any other field id returns false.
            case 0 : {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No bit here selects a view update. The pass only clears the flags and then runs the
            // shimmer binding's pending work.
            mDirtyFlags = 0;
        }
        executeBindingsOn(shimmer);
    }
	public long mDirtyFlags = 0xffffffffffffffffL;
}
