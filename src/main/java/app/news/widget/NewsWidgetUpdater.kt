/*
 * Rebuilds one news widget's views and pushes them to the AppWidgetManager. The list is bound to
 * NewsWidgetRemoteViewsService through an intent that carries the widget id. The loading layout
 * doubles as the list's empty view and sends a reload broadcast to NewsAppWidgetProvider when
 * tapped. A launcher intent for HomeActivity serves as the template that each row's fill-in intent
 * completes.
 */
package app.news.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews

import androidx.compose.runtime.internal.StabilityInferred

import com.cylara.news.HomeActivity
import com.cylara.news.appwidget.news.NewsAppWidgetProvider
import com.cylara.news.appwidget.news.NewsWidgetRemoteViewsService
import com.nbcuni.telemundostation.houston.R
import com.nbcuni.telemundostation.houston.R.id as ViewIds

@StabilityInferred(parameters = 1)
object NewsWidgetUpdater {

    @JvmStatic
    fun updateWidget(context: Context, appWidgetId: Int, isOffline: Boolean) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val views = RemoteViews(
            context.packageName,
            R.layout.layout_app_widget_news_medium
        )
        val intent = Intent(context, NewsWidgetRemoteViewsService::class.java)
        // Uses the same extra key that NewsWidgetFactory reads its widget id from.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        views.setRemoteAdapter(ViewIds.lv_widget_news_medium_feed, intent)
        val refreshIntent = Intent(context, NewsAppWidgetProvider::class.java)
        refreshIntent.action = "com.cylara.news.appwidget.ACTION_RELOAD"
        // Request code 0 with FLAG_UPDATE_CURRENT makes every widget share one reload
        // PendingIntent, which is updated in place on each call.
        val refreshPendingIntent =
            PendingIntent.getBroadcast(
                context, 0, refreshIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        // The loading texts stay hidden while the state is 0
        val visibility = if (!isOffline) View.INVISIBLE else View.VISIBLE
        views.setViewVisibility(
            ViewIds.tv_news_widget_medium_eyebrow_on_loading,
            visibility
        )
        views.setViewVisibility(
            ViewIds.tv_news_widget_medium_body_on_loading,
            visibility
        )
        views.setOnClickPendingIntent(
            ViewIds.rl_news_widget_medium_on_loading,
            refreshPendingIntent
        )
        // While the adapter has no rows, the loading layout is shown in place of the list, so its
        // click is the way to trigger a reload.
        views.setEmptyView(
            ViewIds.lv_widget_news_medium_feed,
            ViewIds.rl_news_widget_medium_on_loading
        )
        val mainIntent = Intent(context, HomeActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
        }
        // Mutable because row taps fill in a data URI and extras from NewsWidgetFactory, which an
        // immutable template would not accept.
        val mainPendingIntent = PendingIntent.getActivity(
            context, 0, mainIntent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Makes the list's factory run onDataSetChanged, which reloads articles from the cache;
        // this is sent before the new views are pushed.
        appWidgetManager.notifyAppWidgetViewDataChanged(
            appWidgetId,
            ViewIds.lv_widget_news_medium_feed
        )
        views.setPendingIntentTemplate(ViewIds.lv_widget_news_medium_feed, mainPendingIntent)
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
