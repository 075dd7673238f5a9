/*
 * Binds a LinearLayout root that holds a current-location image, a divider and a locations button,
 * and passes all of them to the superclass as fields. Construction maps the tree into four slots,
 * clears the root's binding tag and sets the single dirty bit. With no variables, executeBindings
 * just clears that bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nbcuni.telemundostation.houston.R;

public final class LocationsBinding extends LayoutWeatherLocationButtonsBinding {
    public long dirtyFlags = -1;

    public LocationsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Four slots: index 0 is the root layout, and indexes 1 to 3 come from viewIdMap below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private LocationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: the image is slot 1, the divider 2, the root 0
        // and the button 3. If the map and these casts disagree, construction fails with
        // ClassCastException.
        super(bindingComponent, root, (ImageView) bindings[1], (View) bindings[2], (LinearLayout) bindings[0], (ImageButton) bindings[3]);
        layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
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
            dirtyFlags = 0;
        }
    }

    @Nullable
    public final static SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.currentLocation, 1);
        viewIdMap.put(R.id.divider, 2);
        viewIdMap.put(R.id.locations, 3);
    }
}
