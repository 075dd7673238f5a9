/*
 * Binds a layout whose root ConstraintLayout holds a SimpleDraweeView and a title TextView,
 * without exposing either view as a field. The public constructor maps the inflated tree into a
 * three-slot array. The private one then tags the root and calls invalidateAll. There are no
 * variables or observed fields, so only one dirty bit is tracked: hasPendingBindings stays true
 * from invalidateAll until executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nbcuni.telemundostation.houston.R;

public final class ImageTitleBinding extends ImageTitleBindingBase {
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to bit 1 before any
     * rebind runs.
     */
    public long dirtyFlags = -1;

    public ImageTitleBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots: 0 is the root layout, and 1 and 2 are found through viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private ImageTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        SimpleDraweeView imageView = (SimpleDraweeView) bindings[1];
        TextView title = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is accepted and ignored.
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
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
            // No view changes here; clearing the flag is the whole rebind.
            dirtyFlags = 0;
        }
    }

    @Nullable
    public final static SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.image_view, 1);
        viewIdMap.put(com.nbcuni.telemundostation.houston.R.id.title, 2);
    }
}
