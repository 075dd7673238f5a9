/*
 * Binds the forecast variant of a weather layout to the shared WeatherRadarBinding base. The
 * static table places the eight views with ids in slots 1 to 8, after the root in slot 0. The
 * private constructor passes those views to the base, with null wherever the base expects a view
 * this layout lacks. With no variables, the binding's only state is the dirty word, which
 * invalidateAll sets to 1 and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.cylara.news.browser.NbcWebView;
import com.cylara.news.weather.forecast.WeatherAlertsTabView;
import com.cylara.news.weather.forecast.WeatherForecastView;
import com.nbcuni.telemundostation.houston.R;

public final class WeatherForecastBinding2 extends WeatherRadarBinding {

    @Nullable
    public static final SparseIntArray viewsWithIds;

    public long dirtyFlags;

    static {
        // 9 slots in total: the root is slot 0 and these ids fill slots 1 to 8. forecast_container
        // gets slot 2, but that slot is never passed to the base.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.forecast, 1);
        sparseIntArray.put(R.id.forecast_container, 2);
        sparseIntArray.put(R.id.weather_alerts_tabs, 3);
        sparseIntArray.put(R.id.container, 4);
        sparseIntArray.put(R.id.webView, 5);
        sparseIntArray.put(R.id.weatherForecastView, 6);
        sparseIntArray.put(R.id.progressBar, 7);
        sparseIntArray.put(R.id.returnToForecast, 8);
    }

    public WeatherForecastBinding2(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 9, null, viewsWithIds));
    }

    // Maps the layout's views once and hands them to the base binding.
    private WeatherForecastBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The nulls sit exactly where WeatherForecastRadarBinding passes its divider, ad
        // container, timeline, timeline-and-ad layout and touch indicator.
        // WeatherForecastRadarBinding in turn passes null where this variant passes
        // returnToForecast.
        super(dataBindingComponent, view, (FrameLayout) bindings[4], null, (NestedScrollView) bindings[1], (ProgressBar) bindings[7], null, null, null, (MaterialButton) bindings[8], null, (WeatherAlertsTabView) bindings[3], (WeatherForecastView) bindings[6], (NbcWebView) bindings[5]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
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
            // 1 is the only dirty bit, since this layout has no variables or observed fields.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object obj) {
        return true;
    }
}
