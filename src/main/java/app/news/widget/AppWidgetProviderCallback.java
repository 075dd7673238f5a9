/*
 * Single-method callback that receives a NewsAppWidgetProvider instance through onUpdate.
 */
package app.news.widget;

import com.cylara.news.appwidget.news.NewsAppWidgetProvider;

public interface AppWidgetProviderCallback {
    void onUpdate(NewsAppWidgetProvider provider);
}
