/*
 * Declares the views of the hourly forecast chart layout (layout_chart): a combined chart with two
 * legends, two progress bars, a weather icon, a summary text, a constraint-layout group and a set
 * of name-value views for weather readings. An implementing class supplies setViewModel and binds
 * the view model to these views. inflate and bind create that implementation through the data
 * binding runtime using its default binding component. inflate starts from a layout inflater,
 * while bind takes a view already inflated from this layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.CombinedChart;
import com.cylara.news.weather.forecast.NameValueView;
import com.cylara.news.weather.forecast.hourly.HourlyForecastViewModel;
import com.cylara.news.weather.forecast.hourly.NbcChartLegendView;

public abstract class HourlyForecastBinding extends ViewDataBinding {

    public static final int defaultFlags = 0;

    @NonNull
    public final CombinedChart combinedChart;

    @NonNull
    public final View divider;

    /**
     * A constraint-layout Group: setting its visibility applies to every view it references, so
     * those views can be shown or hidden with one call.
     */
    @NonNull
    public final Group detailsGroup;

    @NonNull
    public final NameValueView windView;

    @NonNull
    public final NbcChartLegendView legendLeft;

    @NonNull
    public final NbcChartLegendView legendRight;

    @NonNull
    public final NameValueView rainView;

    @NonNull
    public final NameValueView humidityView;

    @NonNull
    public final NameValueView airQualityView;

    @NonNull
    public final NameValueView sunriseView;

    @NonNull
    public final NameValueView sunsetView;

    @NonNull
    public final NameValueView moonView;

    @NonNull
    public final NameValueView uvIndexView;

    @NonNull
    public final NameValueView cloudView;

    @NonNull
    public final NameValueView lowTempView;

    @NonNull
    public final NameValueView rainProbabilityView;

    @NonNull
    public final NameValueView pressureView;

    @NonNull
    public final NameValueView visibilityView;

    @NonNull
    public final NameValueView snowView;

    @NonNull
    public final NameValueView feelsLikeView;

    @NonNull
    public final NameValueView gustView;

    @NonNull
    public final ProgressBar loadingIndicator;

    @NonNull
    public final NameValueView highTempView;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final NameValueView dewPointView;

    @NonNull
    public final ImageView weatherIcon;

    @NonNull
    public final ProgressBar chartProgress;

    /**
     * Set through setViewModel, which the implementing class defines.
     */
    @Bindable
    public HourlyForecastViewModel viewModel;

    /**
     * Arguments are matched by position, and most share the NameValueView type. Passing two of
     * them in the wrong order still compiles but attaches readings to the wrong views. The
     * parameter order here also differs from the field declaration order.
     */
    public HourlyForecastBinding(final Object _bindingComponent, final View _root, final CombinedChart combinedChart, final NameValueView highTempView, final NameValueView lowTempView, final ProgressBar loadingIndicator, final View divider, final ImageView weatherIcon, final NameValueView rainProbabilityView, final NbcChartLegendView legendLeft, final NbcChartLegendView legendRight, final NameValueView windView, final NameValueView humidityView, final NameValueView pressureView, final Group detailsGroup, final TextView summaryText, final NameValueView uvIndexView, final NameValueView visibilityView, final NameValueView dewPointView, final NameValueView feelsLikeView, final NameValueView sunriseView, final NameValueView sunsetView, final NameValueView moonView, final ProgressBar chartProgress, final NameValueView cloudView, final NameValueView rainView, final NameValueView snowView, final NameValueView gustView, final NameValueView airQualityView) {
        // The 1 is the number of local observable fields, giving one tracking slot for an
        // observable the implementation watches.
        super(_bindingComponent, _root, 1);
        this.combinedChart = combinedChart;
        this.highTempView = highTempView;
        this.lowTempView = lowTempView;
        this.loadingIndicator = loadingIndicator;
        this.divider = divider;
        this.weatherIcon = weatherIcon;
        this.rainProbabilityView = rainProbabilityView;
        this.legendLeft = legendLeft;
        this.legendRight = legendRight;
        this.windView = windView;
        this.humidityView = humidityView;
        this.pressureView = pressureView;
        this.detailsGroup = detailsGroup;
        this.summaryText = summaryText;
        this.uvIndexView = uvIndexView;
        this.visibilityView = visibilityView;
        this.dewPointView = dewPointView;
        this.feelsLikeView = feelsLikeView;
        this.sunriseView = sunriseView;
        this.sunsetView = sunsetView;
        this.moonView = moonView;
        this.chartProgress = chartProgress;
        this.cloudView = cloudView;
        this.rainView = rainView;
        this.snowView = snowView;
        this.gustView = gustView;
        this.airQualityView = airQualityView;
    }

    /**
     * Abstract, so the layout-specific subclass decides how the model reaches the views.
     */
    public abstract void setViewModel(@Nullable final HourlyForecastViewModel hourlyForecastViewModel);

    @NonNull
    public static HourlyForecastBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates layout_chart and returns the binding the runtime creates for
        // it. When attachToRoot is false, root only supplies layout parameters.
        return ViewDataBinding.<HourlyForecastBinding>inflateInternal(inflater,
                com.nbcuni.telemundostation.houston.R.layout.layout_chart, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HourlyForecastBinding bind(@NonNull View view) {
        // Binds a view already inflated from layout_chart and returns its binding cast to this
        // type.
        return (HourlyForecastBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
                view, com.nbcuni.telemundostation.houston.R.layout.layout_chart);
    }
}
