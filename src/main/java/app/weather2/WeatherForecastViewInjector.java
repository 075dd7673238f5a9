/*
 * The component is cast to this so that it can inject a WeatherForecastView.
 */
package app.weather2;

import com.cylara.news.weather.forecast.WeatherForecastView;

public interface WeatherForecastViewInjector {
	void injectWeatherForecastView(WeatherForecastView weatherForecastView);
}
