/*
 * Binding for a map layer settings screen whose layout includes a guideline layout. It binds no
 * values of its own and forwards invalidation, pending checks, execution and the lifecycle owner
 * to the included binding held in locationsSearch. The public constructor maps ten slots using
 * includedLayouts and viewIndexes. The private one passes the views to LocationsListBindingBase,
 * registers the included binding as contained and schedules the first rebind. inflate builds it
 * from the fragment_map_layer_settings layout.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.nbcuni.telemundostation.houston.R;

public final class MapsLayerBinding extends LocationsListBindingBase {

    /**
     * Describes the single include: the guideline layout goes into slot 1, inside the root at slot
     * 0.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIndexes;

    public long dirtyFlags;

    public MapsLayerBinding(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
        // There are ten slots: 0 is the root layout, 1 is the included binding, and 2 to 9 are the
        // ids listed in viewIndexes.
        this(rootView, bindingComponent, mapBindings(bindingComponent, rootView, 10, includedLayouts, viewIndexes));
    }

    private MapsLayerBinding(View rootView, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, rootView,
                (View) bindings[3],
                (ImageView) bindings[5],
                (View) bindings[9],
                (GuidelineBinding) bindings[1],
                (View) bindings[7],
                (RecyclerView) bindings[8],
                (View) bindings[4],
                (View) bindings[2]
        );
        this.dirtyFlags = -1L;
        // locationsSearch is assigned by the super constructor from slot 1, so this call has to
        // come after it.
        setContainedBinding(this.locationsSearch);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full invalidation. Bit 0x1 is set when the included binding reports a
            // whole-object change.
            dirtyFlags = 2;
        }
        // The included binding is invalidated too, so a full rebind refreshes its views as well.
        locationsSearch.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked first. Only when they are clear does the result
        // depend on the included binding.
        if (locationsSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is handled as the included GuidelineBinding.
                return objonGuidelineBinding((GuidelineBinding) object, fieldId);
        }
        return false;
    }

    private boolean objonGuidelineBinding(GuidelineBinding object, int fieldId) {
        // Field id 0 stands for a change of the whole observable
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding gives the included binding the same lifecycle owner as this one.
        locationsSearch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables to set
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // This binding's own flags are cleared first, then the included binding's pending work
        // runs, so the nested views are updated on each pass of this binding.
        ViewDataBinding.executeBindingsOn(this.locationsSearch);
    }

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        // Include index 0 is the root, and the guideline layout's binding fills slot 1.
        includedLayouts.setIncludes(0, 
                new String[] { "layout_weather_layer_location_view_guideline" },
                new int[] { 1 },
                new int[] { R.layout.layout_weather_layer_location_view_guideline });

        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.maskView, 2);
        viewIndexes.put(R.id.background, 3);
        viewIndexes.put(R.id.mapsLayerHeader, 4);
        viewIndexes.put(R.id.close, 5);
        // The title id is taken from the app package's R by its full name. It maps to slot 6 like
        // the other ids here.
        viewIndexes.put(com.nbcuni.telemundostation.houston.R.id.title, 6);
        viewIndexes.put(R.id.headerDivider, 7);
        viewIndexes.put(R.id.list, 8);
        viewIndexes.put(R.id.endDivider, 9);
    }

    @NonNull
    public static MapsLayerBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Goes through the shared inflateInternal, which chooses the binding class for the layout,
        // and the result is typed as MapsLayerBinding.
        return ViewDataBinding.<MapsLayerBinding>inflateInternal(inflater,
                com.nbcuni.telemundostation.houston.R.layout.fragment_map_layer_settings, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
