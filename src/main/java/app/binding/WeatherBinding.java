/*
 * Holds the views of the weather forecast layout as final fields, along with a bindable
 * VideoSummary model whose abstract setter is left to the concrete binding. Instances are created
 * only through inflate, which inflates layout_weather_forecast_view with the default
 * DataBindingComponent; no bind(View) is declared here. The constructor passes zero observable
 * local fields to ViewDataBinding and then stores each view argument in its field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.video.model.VideoSummary;
import com.google.android.material.tabs.TabLayout;
import com.cylara.news.core.ui.view.NbcAdView;
import com.cylara.news.news.ui.atoms.ThumbnailView;
import com.cylara.news.weather.forecast.CurrentConditionsView;
import com.cylara.news.weather.forecast.hourly.NbcChartView;

public abstract class WeatherBinding extends ViewDataBinding {
	public static final int defaultId = 0;

	@NonNull
	public final ImageButton backButton;
	@NonNull
	public final View divider;
	@NonNull
	public final NbcAdView topAd;
	@NonNull
	public final NbcAdView bottomAd;
	@NonNull
	public final NbcChartView chartView;
	@NonNull
	public final CurrentConditionsView conditionsView;
	@NonNull
	public final RecyclerView hourlyList;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final TextView subtitleText;
	@NonNull
	public final TextView timeText;
	@NonNull
	public final TabLayout tabLayout;
	@NonNull
	public final RecyclerView dailyList;
	@NonNull
	public final TextView alertText;
	@NonNull
	public final ThumbnailView thumbnail;
	@NonNull
	public final TextView temperatureText;
	@NonNull
	public final TextView feelsLikeText;
	@NonNull
	public final View footerDivider;
	@NonNull
	public final ConstraintLayout rootLayout;
	/**
	 * Abstract: the concrete binding chosen for the layout decides how a model set here reaches
	 * the views.
	 */
	public abstract void setModel(@Nullable app.video.model.VideoSummary model);
	/**
	 * Public and mutable, unlike the view fields, which are all final.
	 */
	@Bindable
	public app.video.model.VideoSummary model;

	/**
	 * Arguments are assigned strictly by position. Several share a type, such as titleText,
	 * subtitleText, timeText and alertText, all TextView, so views passed in a different order
	 * would land in the wrong fields with no error.
	 */
	public WeatherBinding(Object bindingComponent, View root, android.widget.ImageButton backButton, android.view.View divider, NbcAdView topAd, NbcAdView bottomAd, NbcChartView chartView, CurrentConditionsView conditionsView, RecyclerView hourlyList, TextView titleText, TextView subtitleText, TextView timeText, TabLayout tabLayout, RecyclerView dailyList, TextView alertText, ThumbnailView thumbnail, TextView temperatureText, TextView feelsLikeText, View footerDivider, ConstraintLayout rootLayout) {
		super(bindingComponent, root, defaultId);
		this.backButton = backButton;
		this.divider = divider;
		this.topAd = topAd;
		this.bottomAd = bottomAd;
		this.chartView = chartView;
		this.conditionsView = conditionsView;
		this.hourlyList = hourlyList;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.timeText = timeText;
		this.tabLayout = tabLayout;
		this.dailyList = dailyList;
		this.alertText = alertText;
		this.thumbnail = thumbnail;
		this.temperatureText = temperatureText;
		this.feelsLikeText = feelsLikeText;
		this.footerDivider = footerDivider;
		this.rootLayout = rootLayout;
	}

	@NonNull
	public static WeatherBinding inflate(@NonNull android.view.LayoutInflater inflater,
			@Nullable android.view.ViewGroup root, boolean attachToRoot) {
		// Passing attachToRoot as true adds the inflated view to root; with false, root only
		// supplies layout params for the new view.
		return ViewDataBinding.<WeatherBinding>inflateInternal(inflater,
				com.nbcuni.telemundostation.houston.R.layout.layout_weather_forecast_view, root, attachToRoot,
				androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
}
