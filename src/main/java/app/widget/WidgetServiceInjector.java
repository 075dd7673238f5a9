/*
 * Injects dependencies into the weather widget's remote-views service passed to inject.
 */
package app.widget;

import com.cylara.news.widget.WeatherWidgetRemoteViewsService;

public interface WidgetServiceInjector {
    void inject(WeatherWidgetRemoteViewsService service);
}
