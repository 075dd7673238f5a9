/*
 * The component is cast to this so that it can inject a WeatherForecastFragment.
 */
package app.weather2;

import com.cylara.news.weather.forecast.WeatherForecastFragment;

public interface WeatherForecastFragmentInjector {
	void injectWeatherForecastFragment(WeatherForecastFragment weatherForecastFragment);
}
