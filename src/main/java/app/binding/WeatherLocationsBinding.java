/*
 * Binds a weather locations screen built from a ConstraintLayout root, a LinearLayout, ten id-only
 * views and four included layouts, each with its own nested binding. It holds no variables; its
 * work is to keep the four nested bindings in step with itself. invalidateAll, executeBindings,
 * hasPendingBindings and setLifecycleOwner each forward to all four, and onFieldChange turns
 * change notices from them into one dirty bit apiece. setContainedBinding is called on each child
 * before invalidateAll, so rebind requests the children make during it are routed to this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.cylara.news.core.ui.view.NbcMaterialToolbar;
import com.nbcuni.telemundostation.houston.R;

public final class WeatherLocationsBinding extends ContentLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        // The size 16 matches the slot count given to mapBindings; entries are indexed by the slot
        // of the view that contains the includes.
        INCLUDES = new ViewDataBinding.IncludedLayouts(16);
        // The root in slot 0 includes two layouts whose bindings go into slots 2 and 3; the name,
        // slot and layout-id arrays list them in the same order.
        INCLUDES.setIncludes(0, new String[]{"layout_weather_layer_location_view_guideline", "layout_search_bar"}, new int[]{2, 3}, new int[]{R.layout.layout_weather_layer_location_view_guideline, R.layout.layout_search_bar});
        // The LinearLayout in slot 1 includes two more layouts, bound into slots 4 and 5.
        INCLUDES.setIncludes(1, new String[]{"layout_locations_list", "layout_locations_search_suggestions"}, new int[]{4, 5}, new int[]{R.layout.layout_locations_list, R.layout.layout_locations_search_suggestions});
        VIEW_IDS = new SparseIntArray();
        // Id-only views fill slots 6 to 15, after the four include slots.
        VIEW_IDS.put(R.id.maskView, 6);
        VIEW_IDS.put(R.id.background, 7);
        VIEW_IDS.put(R.id.toolbar, 8);
        VIEW_IDS.put(R.id.errorMessage, 9);
        VIEW_IDS.put(R.id.error_description, 10);
        VIEW_IDS.put(R.id.view_divider, 11);
        VIEW_IDS.put(R.id.text_return, 12);
        VIEW_IDS.put(R.id.footer, 13);
        VIEW_IDS.put(R.id.endDivider, 14);
        VIEW_IDS.put(R.id.no_result, 15);
    }

    public long dirtyFlags;

    public WeatherLocationsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Passing INCLUDES makes mapBindings put a nested binding into each include slot instead
        // of that layout's root view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, INCLUDES, VIEW_IDS));
    }

    private WeatherLocationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast fixes the nested binding type expected in an include slot, so it must agree
        // with the layout INCLUDES names for slots 2 to 5.
        super(bindingComponent, root, (View) bindings[7], (View) bindings[14], (Group) bindings[13], (GuidelineBinding) bindings[2], (ListHeaderBinding) bindings[4], (View) bindings[6], (Group) bindings[15], (SearchBarBinding) bindings[3], (RecyclerListBinding2) bindings[5], (MaterialButton) bindings[12], (NbcMaterialToolbar) bindings[8], (View) bindings[11]);
        this.dirtyFlags = -1L;
        TextView textView = (TextView) bindings[10];
        TextView textView2 = (TextView) bindings[9];
        // Makes the child send its rebind requests to this binding instead of scheduling a pass of
        // its own.
        setContainedBinding(this.footerPanel);
        setContainedBinding(this.scoreRow);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        setContainedBinding(this.actionBar);
        setContainedBinding(this.statusPanel);
        // Tags the root with this binding so it can be looked up again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // After its own flags are cleared, each child runs its pending work in the fixed order
        // footer, action bar, score row, status panel.
        ViewDataBinding.executeBindingsOn(this.footerPanel);
        ViewDataBinding.executeBindingsOn(this.actionBar);
        ViewDataBinding.executeBindingsOn(this.scoreRow);
        ViewDataBinding.executeBindingsOn(this.statusPanel);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                // Own flags are checked under the lock; the children are then asked outside it,
                // each guarding its own state.
                return true;
            }
        }
        // Short-circuits, so the first child with pending work ends the check.
        if (this.footerPanel.hasPendingBindings() || this.actionBar.hasPendingBindings() || this.scoreRow.hasPendingBindings() || this.statusPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Value 16 is a bit apart from the 1, 2, 4 and 8 that onFieldChange sets for the
            // children; executeBindings clears all of them together.
            this.dirtyFlags = 16;
        }
        // Children are invalidated too, so their own views are refreshed on the coming pass.
        this.footerPanel.invalidateAll();
        this.actionBar.invalidateAll();
        this.scoreRow.invalidateAll();
        this.statusPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                SearchBarBinding searchBarBinding = (SearchBarBinding) object;
                // Slot 0 holds the search bar binding; only field id 0, a change of the whole
                // object, sets bit 1, and other fields are refused.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            case 1:
                RecyclerListBinding2 recyclerListBinding2 = (RecyclerListBinding2) object;
                // Slot 1 holds the recycler list binding, whose whole-object change sets bit 2.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            case 2:
                GuidelineBinding guidelineBinding = (GuidelineBinding) object;
                // Slot 2 holds the guideline binding, whose whole-object change sets bit 4.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            case 3:
                ListHeaderBinding listHeaderBinding = (ListHeaderBinding) object;
                // Slot 3 holds the list header binding, whose whole-object change sets bit 8.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                    }
                    return true;
                }
                return false;
        }
        // Any other slot is unknown here and refused.
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each child gets the same owner as this binding, so LiveData they observe follows the
        // same lifecycle.
        this.footerPanel.setLifecycleOwner(lifecycleOwner);
        this.actionBar.setLifecycleOwner(lifecycleOwner);
        this.scoreRow.setLifecycleOwner(lifecycleOwner);
        this.statusPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing it.
        return true;
    }
}
