/*
 * Binds a layout made of one live game card view. The only variable it accepts, id 15, is cast to
 * InAppMessageItem and then discarded, so executeBindings does nothing but clear the dirty word.
 * invalidateAll sets bit 2 of that word and requests a rebind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.article.InAppMessageItem;
import com.cylara.news.news.ui.atoms.LiveGameCardView;

public final class LiveGameCardBinding extends LiveGameCardBindingBase {

    public long dirtyFlags;

    public LiveGameCardBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        super(dataBindingComponent, view, (LiveGameCardView) mapBindings(dataBindingComponent, view, 1, null, null)[0]);
        this.dirtyFlags = -1L;
        this.liveGameCard.setTag(null);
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object obj) {
        // Any other id returns false, which tells the caller the variable does not belong to this
        // layout.
        if (15 != variableId) {
            return false;
        }
        // A null value passes the cast; a value of another type throws ClassCastException.
        InAppMessageItem inAppMessageItem = (InAppMessageItem) obj;
        return true;
    }
}
