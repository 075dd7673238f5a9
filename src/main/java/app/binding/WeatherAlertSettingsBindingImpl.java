/*
 * Concrete binding for the add-location screen that keeps the settings view and the toolbar title
 * in step with a LocationScreenViewModel. setViewModel registers the model for change callbacks in
 * slot 0, sets bit 0x1 and requests a rebind. A whole-object change notification from the model
 * sets the same bit through onFieldChange. executeBindings clears the flags and, if bit 0x1 or the
 * full-invalidation bit 0x2 was set, gives the model to the settings view and its display name to
 * the toolbar.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cylara.news.core.ui.view.NbcMaterialToolbar;
import com.cylara.news.core.ui.view.WeatherAlertSettingsView;
import com.cylara.news.weather.settings.LocationScreenViewModel;
import com.nbcuni.telemundostation.houston.R;

public final class WeatherAlertSettingsBindingImpl extends WeatherAlertSettingsBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 3 to 5 are found by id; the toolbar (1) and settings view (2) come from binding tags,
    // which the constructor clears along with the root's.
    sViewsWithIds.put(R.id.addLocationContainer, 3);
    sViewsWithIds.put(R.id.view_divider, 4);
    sViewsWithIds.put(R.id.addLocation, 5);
  }

  public WeatherAlertSettingsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private WeatherAlertSettingsBindingImpl(View root, DataBindingComponent bindingComponent, Object[] views) {
    // No view is passed for the icon, so the icon field stays null.
    super(bindingComponent, root,
        (MaterialButton) views[5],
        (WeatherAlertSettingsView) views[2],
        null,
        (NbcMaterialToolbar) views[1],
        (View) views[4]);
    this.settingsView.setTag(null);
    ((CoordinatorLayout) views[0]).setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 17 is the id of the view model variable
    if (17 == variableId) {
      setViewModel((com.cylara.news.weather.settings.LocationScreenViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(@Nullable LocationScreenViewModel ViewModel) {
    // Registered before the field is set; this replaces any earlier model's listener, so callbacks
    // from the new model reach onFieldChange with local field id 0.
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((com.cylara.news.weather.settings.LocationScreenViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(LocationScreenViewModel ViewModel, int fieldId) {
    // field id 0 means every property changed
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else {
      // A change to a single property returns false and leaves the flags alone, so only
      // whole-object notifications cause a rebind.
      return false;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String viewModelDisplayName = null;
    com.cylara.news.weather.settings.LocationScreenViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x3L) != 0) {
        // With a null view model the display name stays null, so the settings view receives null
        // and the toolbar gets a null title.
        if (viewModel != null) {
          // read viewModel.displayName()
          viewModelDisplayName = viewModel.displayName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.settingsView.setViewModel(viewModel);
      this.toolbar.setTitle(viewModelDisplayName);
    }
  }
  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;
}
