/*
 * Binding for a radar screen rooted in a MotionLayout that holds a map view, timeline, legend,
 * layer list, several containers and an included location-buttons layout. It has no variables of
 * its own. Its dirty-flag work mainly keeps the included binding in step: it forwards
 * invalidation, the lifecycle owner and pending checks to it, and runs the child's bindings inside
 * its own pass.
 */
package app.binding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nbcuni.telemundostation.houston.R;

public final class RadarMapBindingImpl extends RadarFragmentBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 14 to match the bindings array. The included location-buttons layout sits under
        // view 0 and is stored at index 1 as its own binding object.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0
            , new String[] {"layout_weather_location_buttons"}
            , new int[] {1}
            , new int[] {R.layout.layout_weather_location_buttons});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mapView, 2);
        sViewsWithIds.put(R.id.info_button, 3);
        sViewsWithIds.put(R.id.layerList, 4);
        sViewsWithIds.put(R.id.radar_legend, 5);
        sViewsWithIds.put(R.id.fullScreen, 6);
        sViewsWithIds.put(R.id.radarTimeline, 7);
        sViewsWithIds.put(R.id.geoCallOut, 8);
        sViewsWithIds.put(R.id.bottomSpace, 9);
        sViewsWithIds.put(R.id.radarAdContainer, 10);
        sViewsWithIds.put(R.id.weatherForecast, 11);
        sViewsWithIds.put(R.id.fragmentContainer, 12);
        // This id constant comes from the media3 UI library's R class, and its view lands at index
        // 13.
        sViewsWithIds.put(androidx.media3.ui.R.id.center, 13);
    }

    public RadarMapBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private RadarMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's parameter order, so indexes are not sequential: index
        // 13 comes first and the included binding at index 1 comes last.
        super(bindingComponent, root
            , (android.view.View) bindings[13]
            , (androidx.fragment.app.FragmentContainerView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.wsi.mapsdk.map.WSIMapView) bindings[2]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (com.cylara.news.weather.interactiveradar.RadarTimeLineView) bindings[7]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (androidx.fragment.app.FragmentContainerView) bindings[11]
            , (LayoutWeatherLocationButtonsBinding) bindings[1]
            );
        Space bottomSpace = (Space) bindings[9];
        this.motionLayout.setTag(null);
        // Makes this binding the container of the included one, so the child's rebind requests are
        // routed through this parent.
        setContainedBinding(this.locationButtonsBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes a full rebind reach the location buttons, not only
        // this binding's own flags.
        locationButtonsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are clear.
        if (locationButtonsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner on lets the included layout's observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        locationButtonsBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLocationButtonsBinding((LayoutWeatherLocationButtonsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLocationButtonsBinding(LayoutWeatherLocationButtonsBinding LocationButtonsBinding, int fieldId) {
        // Only field id 0, data binding's all-properties id, sets bit 0x1; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings inside this pass, after this binding's own flags are
        // cleared.
        executeBindingsOn(locationButtonsBinding);
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
