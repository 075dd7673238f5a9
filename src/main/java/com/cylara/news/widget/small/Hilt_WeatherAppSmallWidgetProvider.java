package com.cylara.news.widget.small;

import com.cylara.news.widget.WeatherAppWidgetProvider;

/**
 * A generated base class for WeatherAppSmallWidgetProvider. Its injected fields all live in
 * WeatherAppWidgetProvider, whose own generated base injects them on the first broadcast.
 */
public abstract class Hilt_WeatherAppSmallWidgetProvider extends WeatherAppWidgetProvider {
}
