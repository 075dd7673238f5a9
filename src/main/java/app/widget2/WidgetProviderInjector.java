/*
 * Injection entry point that fills the dependencies of the medium weather widget provider.
 */
package app.widget2;

import com.cylara.news.widget.medium.WeatherAppMediumWidgetProvider;

public interface WidgetProviderInjector {
    void inject(WeatherAppMediumWidgetProvider widgetProvider);
}
