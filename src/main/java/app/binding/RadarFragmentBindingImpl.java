/*
 * Concrete radar-screen binding with no variables of its own. Its work is keeping the included
 * location-buttons binding in step with itself. It registers that child as observed local field 0
 * and passes invalidation, lifecycle owner and pending checks on to it. On each pass it runs the
 * child's bindings after clearing its own flags. Child property changes return through
 * onFieldChange and set bit 0x1, while invalidateAll sets 0x2.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.weather.interactiveradar.RadarTimeLineView;
import com.nbcuni.telemundostation.houston.R;
import com.wsi.mapsdk.map.WSIMapView;

public final class RadarFragmentBindingImpl extends RadarFragmentBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Fifteen slots in total. The include entry says the root (slot 0) contains one included
    // layout_weather_location_buttons placed in slot 1. mapBindings therefore stores that slot as
    // a child binding rather than a plain view.
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    sIncludes.setIncludes(0, 
            new String[] {"layout_weather_location_buttons"},
            new int[] {1},
            new int[] {R.layout.layout_weather_location_buttons});
    // Slots 2 to 14 hold views located by their ids.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mapView, 2);
    sViewsWithIds.put(R.id.info_button, 3);
    sViewsWithIds.put(R.id.layerList, 4);
    sViewsWithIds.put(R.id.radar_legend, 5);
    sViewsWithIds.put(R.id.fullScreen, 6);
    sViewsWithIds.put(R.id.bottomBarLayout, 7);
    sViewsWithIds.put(R.id.radarTimeline, 8);
    sViewsWithIds.put(R.id.radarAdContainer, 9);
    sViewsWithIds.put(R.id.geoCallOut, 10);
    sViewsWithIds.put(R.id.coordinatorLayout, 11);
    sViewsWithIds.put(R.id.weatherForecast, 12);
    sViewsWithIds.put(R.id.coordinatorLayout1, 13);
    sViewsWithIds.put(R.id.fragmentContainer, 14);
  }

  public RadarFragmentBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private RadarFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passing null for overlayView leaves that field null for this class. The slot numbers must
    // follow the base constructor's parameter order.
    super(bindingComponent, root, null
        , (FragmentContainerView) bindings[14]
        , (ImageView) bindings[6]
        , (FrameLayout) bindings[10]
        , (ImageButton) bindings[3]
        , (RecyclerView) bindings[4]
        , (WSIMapView) bindings[2]
        , (FrameLayout) bindings[9]
        , (ImageView) bindings[5]
        , (RadarTimeLineView) bindings[8]
        , (MotionLayout) bindings[0]
        , (FragmentContainerView) bindings[12]
        , (LayoutWeatherLocationButtonsBinding) bindings[1]
        );
    Space bottomBarLayout = (Space) bindings[7];
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[11];
    CoordinatorLayout coordinatorLayout1 = (CoordinatorLayout) bindings[13];
    this.motionRoot.setTag(null);
    // Registers the child as local field 0, so its property changes arrive in onFieldChange with
    // localFieldId 0.
    setContainedBinding(this.locationButtonsBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // The child binds its own views, so it is invalidated too and a full rebind covers them.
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
    // The screen still counts as pending while the child has work, even when this binding's own
    // flags are clear.
    if (locationButtonsBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the child the same lifecycle owner as this binding.
    locationButtonsBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 exists; any other id returns false.
    switch (localFieldId) {
        case 0 :
            return onChangeLocationButtonsBinding((LayoutWeatherLocationButtonsBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLocationButtonsBinding(LayoutWeatherLocationButtonsBinding LocationButtonsBinding, int fieldId) {
    // field id 0 means every property changed
    if (fieldId == 0) {
      // A nonzero fieldId returns false with no flag set. For fieldId 0, bit 0x1 is set and true
      // is returned so that a rebind follows.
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
    // executeBindingsOn runs the child's pending bindings within this same pass.
    executeBindingsOn(locationButtonsBinding);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
