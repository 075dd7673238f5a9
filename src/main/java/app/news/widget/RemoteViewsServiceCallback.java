/*
 * Single-method callback that receives a NewsWidgetRemoteViewsService instance through onBind.
 */
package app.news.widget;

import com.cylara.news.appwidget.news.NewsWidgetRemoteViewsService;

public interface RemoteViewsServiceCallback {
    void onBind(NewsWidgetRemoteViewsService service);
}
