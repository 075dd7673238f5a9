package com.cylara.news.appwidget.news;

/**
 * The entry point through which the application's component injects NewsAppWidgetProvider (Hilt
 * generates one such interface per entry point; the component implements it).
 */
public interface NewsAppWidgetProvider_GeneratedInjector {
    void injectNewsAppWidgetProvider(NewsAppWidgetProvider provider);
}
