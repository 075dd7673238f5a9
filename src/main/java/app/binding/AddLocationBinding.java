/*
 * Binds a screen holding a weather-alert settings view, a toolbar, a close icon, a divider and an
 * add button to a LocationScreenViewModel. The constructor looks up every view into numbered
 * slots, hands them to the superclass, clears the tags of the bound views and schedules a first
 * pass. setViewModel, invalidateAll and onFieldChange each set bits in dirtyFlags under the object
 * lock. executeBindings takes and clears those bits and, when either of the low two is set, pushes
 * the view model into the settings view and its display name into the toolbar title.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cylara.news.core.ui.view.NbcMaterialToolbar;
import com.cylara.news.core.ui.view.WeatherAlertSettingsView;
import com.cylara.news.weather.settings.LocationScreenViewModel;
import com.nbcuni.telemundostation.houston.R;

public final class AddLocationBinding extends WeatherAlertSettingsBinding {

    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array; these id-only views take
        // slots 3 to 6, while slots 0 to 2 hold the views whose tags the constructor clears.
        VIEW_IDS.put(R.id.addLocationContainer, 3);
        VIEW_IDS.put(R.id.close, 4);
        VIEW_IDS.put(R.id.view_divider, 5);
        VIEW_IDS.put(R.id.addLocation, 6);
    }

    @NonNull
    public final FrameLayout container;
    public long dirtyFlags;

    public AddLocationBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings walks the view tree once and returns 7 slots, enough for indices 0 to 6 read
        // by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    private AddLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here must match the superclass parameters: button from slot 6, settings
        // view 2, close icon 4, toolbar 1 and divider 5.
        super(bindingComponent, root, (MaterialButton) bindings[6], (WeatherAlertSettingsView) bindings[2], (ImageView) bindings[4], (NbcMaterialToolbar) bindings[1], (View) bindings[5]);
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[3];
        // Only the views in slots 0 to 2 have their binding tag cleared; the id-only views found
        // through VIEW_IDS keep theirs.
        this.settingsView.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.toolbar.setTag(null);
        // Tags the root with this binding so it can be looked up again from the view.
        setRootTag(root);
        // Replaces the -1 set above with 2, and the mask 3 in executeBindings accepts bit 2, so
        // the first pass fills both views even before any view model is set, passing null.
        invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable LocationScreenViewModel viewModel) {
        // Observes the new view model in local slot 0, the slot whose notices onFieldChange
        // handles in case 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 means the view model reference or its contents changed; the lock is needed
            // because onFieldChange and executeBindings touch the same flags.
            this.dirtyFlags |= 1L;
        }
        // 17 is the same variable id that setVariable routes to this method.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String displayName = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing under one lock means a change arriving mid-pass sets a fresh
            // bit and triggers another pass instead of being lost.
            this.dirtyFlags = 0L;
        }
        LocationScreenViewModel viewModel = this.viewModel;
        // Example: flags 1 with a view model reads its display name; flags 0 skips the read; a
        // null view model leaves displayName null.
        if (!((dirtyFlags & 3) == 0 || viewModel == null)) {
            displayName = viewModel.displayName();
        }
        if ((dirtyFlags & 3) != 0) {
            // A null view model reaches the settings view as null and gives the toolbar a null
            // title.
            this.settingsView.setViewModel(viewModel);
            this.toolbar.setTitle(displayName);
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                LocationScreenViewModel locationScreenViewModel = (LocationScreenViewModel) object;
                // Field id 0 is the data binding id for a change of the whole object; any other
                // field id returns false and causes no rebind.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        if (17 == variableId) {
            // The cast throws ClassCastException when id 17 comes with an object of another type.
            setViewModel((LocationScreenViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
