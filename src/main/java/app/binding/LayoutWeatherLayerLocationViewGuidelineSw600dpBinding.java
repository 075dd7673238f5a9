/*
 * Inflates and binds the tablet guideline layout, which has no data to show. The constructor finds
 * the one Guideline, tags the root and asks for a first rebind. After that, the binding only
 * tracks whether a rebind is pending.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

/**
 * Tablet (sw600dp) variant of layout_weather_layer_location_view_guideline: like the phone
 * variant's GuidelineBinding2, its only view is a Guideline and nothing is bound.
 */
public final class LayoutWeatherLayerLocationViewGuidelineSw600dpBinding extends GuidelineBinding {

    /**
     * Holds -1 until the constructor finishes, 1 after invalidateAll and 0 once executeBindings
     * has run; hasPendingBindings reports any nonzero value.
     */
    public long dirtyFlags;

    public LayoutWeatherLayerLocationViewGuidelineSw600dpBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // mapBindings is asked for one slot, and slot 0 holds the guideline.
        super(dataBindingComponent, view, (Guideline) mapBindings(dataBindingComponent, view, 1, null, null)[0]);
        this.dirtyFlags = -1L;
        // Clears the tag that mapBindings used to find this view.
        this.guideline.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // With no values to write, running the bindings only clears the pending flag.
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
        // No observable is registered, so no field change causes a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object obj) {
        return true;
    }
}
