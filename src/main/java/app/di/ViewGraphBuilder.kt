/*
 * Creates one ViewGraph per Hilt view: view() stores the target, and build() pairs it with the
 * application's component. The view's Hilt base then casts the graph to its injector interface and
 * calls the matching method, which copies provider values from AppComponent into the view's
 * fields.
 */
package app.di

import android.view.View
import app.weather2.CurrentConditionsInjector
import app.weather2.WeatherForecastViewInjector
import com.cylara.news.weather.forecast.CurrentConditionsView
import com.cylara.news.weather.forecast.WeatherForecastView
import com.cylara.news.weather.forecast.hourly.NbcChartView
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.internal.builders.ViewComponentBuilder

/**
 * Builds the component of one Hilt view (ViewGraph) on the application's component; Hilt's view
 * component manager calls it through the view's activity component.
 */
class ViewGraphBuilder(private val component: AppComponent) : ViewComponentBuilder {
    private var view: View? = null

    /**
     * Returns this so the caller can chain view(...).build().
     */
    override fun view(view: View): ViewGraphBuilder {
        this.view = view
        return this
    }

    /**
     * Throws IllegalStateException with "View must be set" when view() was not called first.
     */
    override fun build(): ViewComponent = ViewGraph(component, checkNotNull(view) { "View must be set" })

    /** The component of one view: it injects the weather views and the hourly chart from the application's component. */
    class ViewGraph(private val component: AppComponent, val view: View) :
        ViewComponent, zn.a_2, CurrentConditionsInjector, WeatherForecastViewInjector, chart.NbcChartViewInjector,
        com.cylara.news.weather.interactiveradar.RadarTimeLineViewInjector, com.cylara.news.videoplayer.ads.PrerollAdViewInjector {

        // Each inject method calls get() on its providers at the moment it runs, so the view
        // receives whatever AppComponent's providers yield when the view is injected.
        override fun injectRadarTimeLineView(radarTimeLineView: com.cylara.news.weather.interactiveradar.RadarTimeLineView) {
            radarTimeLineView.preferenceStorage = component.preferenceStorage.get()
            radarTimeLineView.analyticsManager = component.analyticsManager.get()
        }

        override fun injectCurrentConditions(currentConditionsView: CurrentConditionsView) {
            currentConditionsView.preferenceStorage = component.preferenceStorage.get()
        }

        override fun injectWeatherForecastView(weatherForecastView: WeatherForecastView) {
            weatherForecastView.preferenceStorage = component.preferenceStorage.get()
            weatherForecastView.analyticsManager = component.analyticsManager.get()
        }

        override fun injectPrerollAdView(prerollAdView: com.cylara.news.videoplayer.ads.PrerollAdView) {
            prerollAdView.configUtils = component.configUtils.get()
            prerollAdView.preferenceStorage = component.preferenceStorage.get()
        }

        // The interface passes the base chart type, but only NbcChartView has these fields, so the
        // cast throws ClassCastException for any other BaseChartView handed here.
        override fun injectNbcChartView(chartView: chart.BaseChartView) {
            val view = chartView as NbcChartView
            view.preferenceStorage = component.preferenceStorage.get()
            view.analyticsManager = component.analyticsManager.get()
        }
    }
}
