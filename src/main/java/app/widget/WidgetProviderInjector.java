/*
 * Injects dependencies into the weather widget provider passed to inject.
 */
package app.widget;

import com.cylara.news.widget.WeatherAppWidgetProvider;

public interface WidgetProviderInjector {
    void inject(WeatherAppWidgetProvider provider);
}
