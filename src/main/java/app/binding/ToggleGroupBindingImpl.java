/*
 * Binds a layout with three text views (future, both and past) inside a linear container under a
 * root frame layout, none of which carries a binding expression. The constructor resolves five
 * slots, hands four of them to the superclass and keeps the root in rootFrame. After that the
 * dirty flag only records the first pending pass, which executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nbcuni.telemundostation.houston.R;

public final class ToggleGroupBindingImpl extends StatusMessageBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * The root frame layout from slot 0, held here because the superclass constructor takes no
     * parameter for it.
     */
    @NonNull
    public final FrameLayout rootFrame;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.future, 2);
        sViewsWithIds.put(R.id.both, 3);
        sViewsWithIds.put(R.id.past, 4);
    }

    public ToggleGroupBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // Receives the views resolved by mapBindings
    private ToggleGroupBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The order is both, container, future, past, which matches the superclass parameters
        // rather than the slot numbers.
        super(bindingComponent, root, (TextView) bindings[3], (LinearLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[4]);
        rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; hasPendingBindings returns true until executeBindings resets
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
        // The layout declares no variables, so any id is accepted and the value is dropped.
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
