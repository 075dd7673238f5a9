package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

public final class GuidelineBinding2 extends GuidelineBinding {

    public long dirtyFlags;

    public GuidelineBinding2(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // mapBindings with a count of 1 and no id tables gives a one-slot array; slot 0 is the
        // root, cast to Guideline.
        super(dataBindingComponent, view, (Guideline) mapBindings(dataBindingComponent, view, 1, null, null)[0]);
        // The -1 lasts only until invalidateAll below replaces it with 1.
        this.dirtyFlags = -1L;
        this.guideline.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object obj) {
        return true;
    }
}
