package com.cylara.news.appwidget.news;

/**
 * The entry point through which a service component injects NewsWidgetRemoteViewsService (Hilt
 * generates one such interface per entry point; the component implements it).
 */
public interface NewsWidgetRemoteViewsService_GeneratedInjector {
    void injectNewsWidgetRemoteViewsService(NewsWidgetRemoteViewsService service);
}
