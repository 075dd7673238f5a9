/*
 * Supplies each collection widget's row factory as a NewsWidgetFactory, built from the application
 * context, the binding intent, and the injected in-memory feed cache that the provider also reads.
 */
package com.cylara.news.appwidget.news

import android.content.Intent
import app.cache.MemoryCache
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.model2.NewsFeed
import app.news.widget.NewsWidgetFactory

@AndroidEntryPoint
class NewsWidgetRemoteViewsService : Hilt_NewsWidgetRemoteViewsService() {

    @Inject
    lateinit var inMemoryCache: MemoryCache<String, NewsFeed>

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return NewsWidgetFactory(
            context = applicationContext,
            intent = intent,
            cache = inMemoryCache
        )
    }
}
