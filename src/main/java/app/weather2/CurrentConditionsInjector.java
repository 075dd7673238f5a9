/*
 * The component is cast to this so that it can inject a CurrentConditionsView.
 */
package app.weather2;

import com.cylara.news.weather.forecast.CurrentConditionsView;

public interface CurrentConditionsInjector {
	void injectCurrentConditions(CurrentConditionsView currentConditionsView);
}
