/*
 * Binds an up-next layout that is inflated with several root views instead of one. The constructor
 * maps five slots across all roots, passes the divider, icon, scroll host, title and list to the
 * superclass, clears the tags of the four tagged views, tags every root and schedules one pass.
 * There are no variables, so every pass only resets dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.core.ui.view.NestedScrollableHost;
import com.nbcuni.telemundostation.houston.R;

public final class UpNextBinding extends UpNextBindingBase {

    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // Only the list is found by id, in slot 4; slots 0 to 3 hold the tagged views.
        VIEW_IDS.put(R.id.upNextList, 4);
    }

    public long dirtyFlags;

    public UpNextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // This mapBindings overload searches every root in the array; five slots cover indices 0
        // to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private UpNextBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // root[0] becomes the binding's main root, so the array must hold at least one view.
        super(bindingComponent, root[0], (View) bindings[2], (ImageView) bindings[3], (NestedScrollableHost) bindings[1], (TextView) bindings[0], (RecyclerView) bindings[4]);
        this.dirtyFlags = -1L;
        this.dividerView.setTag(null);
        this.iconView.setTag(null);
        this.scrollHost.setTag(null);
        this.titleView.setTag(null);
        // The array overload tags each root, so the binding can be found from any of them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so every change notice is refused.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing it.
        return true;
    }
}
