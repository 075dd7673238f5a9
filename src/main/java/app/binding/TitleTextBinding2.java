/*
 * Binds a SectionHeader's title into a single TextView that is the layout's root. setVariable with
 * id 22 stores the header in mViewModel and sets bit 1, invalidateAll sets bit 2, and
 * executeBindings clears the flags and copies the title into the label when either bit is set. No
 * observable is registered here, so a changed title reaches the view only after setVariable or
 * invalidateAll runs again.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.article.SectionHeader;

public final class TitleTextBinding2 extends DetailStateBinding {
    public long dirtyFlags;
    @NonNull
    public final TextView label;

    public TitleTextBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // One slot and no id map: slot 0 is the root TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private TitleTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.dirtyFlags = -1L;
        this.label = (TextView) bindings[0];
        this.label.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 2, which the mask 3 accepts, so the first pass writes the label even
        // with no header set.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String title = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SectionHeader viewModel = this.mViewModel;
        // Example: flags 2 and a null header skip the read, leaving title null; flags 1 with a
        // header read its title.
        if (!((dirtyFlags & 3) == 0 || viewModel == null)) {
            title = viewModel.getTitle();
        }
        if ((dirtyFlags & 3) != 0) {
            // A null title clears the label; the adapter leaves the view alone when the text is
            // unchanged.
            TextViewBindingAdapter.setText(this.label, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so every change notice is refused.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        if (22 == variableId) {
            // The cast throws ClassCastException for another type; null is accepted and empties
            // the label on the next pass.
            this.mViewModel = (SectionHeader) variable;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            // Announces the change under the same id 22 to anyone observing this binding.
            notifyPropertyChanged(22);
            super.requestRebind();
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
