/*
 * Binds the radar variant of the weather layout to the same WeatherRadarBinding base as the
 * forecast variant. Here the root is the scroll view in slot 0, and the twelve views with ids fill
 * slots 1 to 12. The private constructor passes them to the base and leaves null only at the
 * button position, since this layout lists no returnToForecast id. Binding state is one dirty
 * word, set to 1 by invalidateAll and cleared by executeBindings, and the binding ignores
 * variables and field changes.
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

import com.cylara.news.browser.NbcWebView;
import com.cylara.news.weather.forecast.WeatherAlertsTabView;
import com.cylara.news.weather.forecast.WeatherForecastView;
import com.cylara.news.weather.interactiveradar.RadarTimeLineView;
import com.nbcuni.telemundostation.houston.R;

public final class WeatherForecastRadarBinding extends WeatherRadarBinding {

    @Nullable
    public static final SparseIntArray viewsWithIds;

    public long dirtyFlags;

    static {
        // Slots 1 and 9 get ids here but are never handed to the base, which receives the other
        // eleven.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.forecast_container, 1);
        sparseIntArray.put(R.id.weather_alerts_tabs, 2);
        sparseIntArray.put(R.id.container, 3);
        sparseIntArray.put(R.id.webView, 4);
        sparseIntArray.put(R.id.weatherForecastView, 5);
        sparseIntArray.put(R.id.progressBar, 6);
        sparseIntArray.put(R.id.radarTimelineAndAd, 7);
        sparseIntArray.put(R.id.touchIndicator, 8);
        sparseIntArray.put(R.id.touchIndicatorSpace, 9);
        sparseIntArray.put(R.id.radarTimeline, 10);
        sparseIntArray.put(R.id.divider, 11);
        sparseIntArray.put(R.id.radarAdContainer, 12);
    }

    public WeatherForecastRadarBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 13, null, viewsWithIds));
    }

    // Maps the layout's views once and hands them to the base binding.
    private WeatherForecastRadarBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 0, the root cast to NestedScrollView, goes in the position where the forecast
        // variant passes its scroll view from slot 1.
        super(dataBindingComponent, view, (FrameLayout) bindings[3], (View) bindings[11], (NestedScrollView) bindings[0], (ProgressBar) bindings[6], (FrameLayout) bindings[12], (RadarTimeLineView) bindings[10], (ConstraintLayout) bindings[7], null, (View) bindings[8], (WeatherAlertsTabView) bindings[2], (WeatherForecastView) bindings[5], (NbcWebView) bindings[4]);
        this.dirtyFlags = -1L;
        this.scrollContent.setTag(null);
        // Records this binding on the root view so the binding can be found from that view later.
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
