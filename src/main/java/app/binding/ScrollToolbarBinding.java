/*
 * Concrete binding for a ConstraintLayout screen with a toolbar, a divider, a scroll view, a
 * container and a text view. It hands four of those views to ToolbarBinding and binds no
 * variables, so each pass only clears the dirty flag.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.nbcuni.telemundostation.houston.R;

public final class ScrollToolbarBinding extends ToolbarBinding  {

    /**
     * Ids map to slots 1 to 5 of the mapBindings array; slot 0 is the root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbarDivider, 2);
        sViewsWithIds.put(com.nbcuni.telemundostation.houston.R.id.scrollView, 3);
        sViewsWithIds.put(R.id.debugContainer, 4);
        sViewsWithIds.put(R.id.appVersion, 5);
    }

    public ScrollToolbarBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Six slots: the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ScrollToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ToolbarBinding's order: the text view from slot 5, the FrameLayout from
        // slot 4, the toolbar from slot 1 and the divider from slot 2. The scroll view in slot 3
        // is collected but not kept.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (com.cylara.news.core.ui.view.NbcMaterialToolbar) bindings[1]
            , (android.view.View) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules a pass.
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
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables: any id returns true, and nothing is stored or rebound.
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
            // Clearing the flags is the whole pass, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
