/*
 * Binds the toolbar-and-list layout: the constructor looks up the toolbar, divider and Compose
 * list in the inflated tree and hands them to the base class. The only state is a dirty flag.
 * invalidateAll sets it and schedules a pass, hasPendingBindings reports it, and executeBindings
 * clears it, because no variables or observable fields feed the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.cylara.news.core.ui.view.NbcMaterialToolbar;
import com.nbcuni.telemundostation.houston.R;

/**
 * Facilitates data binding for the view with a compose toolbar and list
 * layout.
 */
public final class ComposeToolbarListBinding extends ComposeToolbarBinding {

    /**
     * The map to bind bound views to their respective IDs
     */
    @Nullable
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        // Each number is a slot in the array mapBindings returns; slot 0 is taken by the root
        // layout, so ids start at 1.
        viewIdIndexes.put(R.id.toolbar, 1);
        viewIdIndexes.put(R.id.toolbarDivider, 2);
        viewIdIndexes.put(R.id.list, 3);
    }

    /**
     * Flags of the bindings that are pending.
     */
    public long dirtyFlags = -1L;

    public ComposeToolbarListBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // The count of 4 covers the root slot plus the three mapped ids.
        this(root, component, mapBindings(component, root, 4, null, viewIdIndexes));
    }

    private ComposeToolbarListBinding(View root, DataBindingComponent component, Object[] bindings) {
        // The slots are reordered here to fit the base constructor's order: list from slot 3, then
        // toolbar from 1, then divider from 2.
        super(component, root,
                (ComposeView) bindings[3],
                (NbcMaterialToolbar) bindings[1],
                (View) bindings[2]
        );
        ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the root's tag drops the marker that data binding inflation left on it, and
        // setRootTag then stores this binding on the root so it can be looked up from the view.
        mboundView0.setTag(null);
        setRootTag(root);
        // This turns the initial -1 into the single flag 0x1 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views, so clearing the flag is the whole pass; it
            // is what makes hasPendingBindings return false afterwards.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // A variable is not being assigned to be set here.
        return true;
    }
}
