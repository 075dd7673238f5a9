/*
 * Binds the onboarding layout, whose views have ids but no binding expressions. The constructor
 * resolves seven slots, passes five of them to the superclass along with a null, and clears the
 * root shimmer view's tag. After that the dirty flag only records that the first pass is pending,
 * and executeBindings just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.core.ui.view.NbcShimmerView;
import com.nbcuni.telemundostation.houston.R;

public final class OnboardingBindingImpl2 extends DividerRowBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        // Slots 1 to 6 are the views with ids; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.onboarding, 1);
        sViewsWithIds.put(com.nbcuni.telemundostation.houston.R.id.title, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.featureImage, 5);
        sViewsWithIds.put(R.id.button, 6);
    }

    public OnboardingBindingImpl2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // Receives the views resolved by mapBindings
    private OnboardingBindingImpl2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 1 (R.id.onboarding) is resolved but not passed on, and the third parameter receives
        // null.
        super(bindingComponent, root, (View) bindings[6], (View) bindings[3], null, (View) bindings[5], (View) bindings[4], (View) bindings[2]);
        ((NbcShimmerView) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; hasPendingBindings stays true until executeBindings clears
            // it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is accepted and its value ignored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
