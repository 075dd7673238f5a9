/*
 * Binds a single TextView to the title of a SectionHeader item. setVariable stores the item and
 * sets bit 0x1, while invalidateAll sets bit 0x2. executeBindings copies the title into the text
 * view whenever either bit is set, and a null item clears the text.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class ItemTextBindingImpl extends CaptionBinding  {

    public ItemTextBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The layout has one view, the TextView itself at index 0, so no id map is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ItemTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[0]
            );
        // The view's tag is cleared before setRootTag registers this binding on the root.
        this.textView.setTag(null);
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
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 22 is accepted; any other id returns false, so the caller knows this
        // binding ignores it. A value that is not a SectionHeader throws ClassCastException at the
        // cast.
        if (22 == variableId) {
            this.mItem = (app.article.SectionHeader) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Notifies property listeners of id 22, then schedules a rebind so the new title
            // reaches the view.
            notifyPropertyChanged(22);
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
        // Flags are copied and cleared under the lock, so a setVariable that runs during this pass
        // marks a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        app.article.SectionHeader item = mItem;

        // 0x3 covers both the item bit and the invalidate-all bit. For example, after setVariable
        // alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the text is rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, itemTitle);
        }
    }
    /**
     * All bits are set until the constructor calls invalidateAll, which replaces the value with
     * 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
