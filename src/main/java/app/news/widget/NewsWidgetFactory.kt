/*
 * Supplies the rows of a home-screen news list from a memory cache. onCreate and onDataSetChanged
 * copy the cached feed's Article items into items, and getCount and getViewAt then read that list.
 * The one-permit semaphore keeps a reload from replacing the list while getViewAt picks an
 * article. Each row shows an eyebrow, the title and a rounded image fetched synchronously through
 * Glide. Each row also carries a fill-in intent that the widget's click template completes.
 */
package app.news.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import androidx.compose.runtime.internal.StabilityInferred

import app.cache.MemoryCache

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.cylara.news.network.model.State
import com.nbcuni.telemundostation.houston.R
import com.nbcuni.telemundostation.houston.R.id as ViewIds

import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

import logging.Logger2

import app.model2.Article
import app.model2.NewsFeed

@StabilityInferred(parameters = 0)
class NewsWidgetFactory(
    val context: Context,
    intent: Intent,
    val cache: MemoryCache<String, NewsFeed>,

) : RemoteViewsService.RemoteViewsFactory {

    /**
     * Falls back to 0 when the intent has no widget id; in this class the id is only logged.
     */
    val appWidgetId: Int =
        intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)

    /**
     * With a single permit it acts as a mutex between loadArticles and getViewAt; getCount and
     * onDestroy touch items without taking it.
     */
    val lock = Semaphore(1)

    val items = arrayListOf<Article>()

    fun loadArticles() {
        // A cache miss, missing data or a null item list returns before the lock is taken, so the
        // previous items stay in place; entries that are not Article are dropped.
        val articles: List<Article> = cache.getCached("/apps/mobile/v11/widget/news")?.data?.items
            ?.filterIsInstance<Article>() ?: return
        // Clearing and refilling happen under the lock, so getViewAt, which reads under the same
        // lock, does not see the list half replaced.
        lock.acquire()
        items.clear()
        items.addAll(articles)
        lock.release()
    }

    override fun getCount(): Int = items.size

    /**
     * Row ids are positions, and hasStableIds declares them stable.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getLoadingView(): RemoteViews {
        return RemoteViews(
            context.packageName,
            R.layout.layout_app_widget_news_medium_feed_loading_item
        )
    }

    override fun getViewAt(position: Int): RemoteViews {
        val views = RemoteViews(
            context.packageName,
            R.layout.layout_app_widget_news_medium_feed_item
        )
        // If the permit is still taken after 3 seconds, the bare row layout is returned with no
        // text, image or click intent.
        if (!lock.tryAcquire(3, TimeUnit.SECONDS)) return views
        // The return inside try still runs the finally block, so the permit is released on each
        // exit, including the empty-list case.
        val article = try {
            if (items.isEmpty()) return views
            items[position]
        } finally {
            lock.release()
        }
        var eyebrowId = R.color.news_widget_medium_text_eyebrow
        var eyebrowText: String? = article.eyebrow?.label
        // Both breaking states replace the eyebrow label with the breaking string and its colour;
        // any other state keeps the article's label, which may be null, in the default colour.
        if (article.attributes?.state == State.BREAKING) {
            eyebrowText = context.getText(R.string.breaking).toString()
            eyebrowId = R.color.news_widget_eyebrow_breaking
        } else if (article.attributes?.state == State.BREAKING_WITH_EYEBROW) {
            eyebrowText = context.getText(R.string.breaking).toString()
            eyebrowId = R.color.news_widget_eyebrow_breaking
        }
        views.setTextViewText(ViewIds.tv_news_widget_medium_eyebrow, eyebrowText)
        views.setTextColor(
            ViewIds.tv_news_widget_medium_eyebrow,
            context.getColor(eyebrowId)
        )
        views.setTextViewText(ViewIds.tv_news_widget_medium_body, article.title)
        // Only the data URI and extras are set here; the widget's PendingIntent template supplies
        // the target, and the two are merged when the row is tapped.
        val fillIntent = Intent().apply {
            data = Uri.parse(article.uri)
        }
        views.setOnClickFillInIntent(
            R.id.rl_news_widget_medium_feed_item,
            fillIntent.apply {
                val intentExtras = Bundle().apply {
                    putString("com.cylara,news.appwidget.widget.type", "news")
                    putString("com.cylara.news,appwidget.widget.size", "m")
                    // Stored one-based, so the first row reports 1.
                    putInt(
                        "com.cylara.news.appwidget.widget.article.position",
                        position + 1
                    )
                    putParcelable("com.cylara.news.appwidget.widget.selected.article", article)
                }
                // The whole bundle is nested under a single extra rather than spread over the
                // intent.
                putExtra("com.cylara.news.appwidget.extras", intentExtras)
            }
        )

        val imageURL = article.featuredImage?.small
        // Width and height come from the same dimension, so the image is requested square and then
        // has its corners rounded with the radius below.
        val imageWidth =
            context.resources.getDimensionPixelSize(R.dimen.app_widget_news_medium_article_image_size)
        val imageHeight =
            context.resources.getDimensionPixelSize(R.dimen.app_widget_news_medium_article_image_size)
        val radius =
            context.resources.getDimensionPixelSize(R.dimen.app_widget_news_medium_article_image_corner_radius)
        try {
            // submit().get() blocks this call until Glide delivers the bitmap or fails; the
            // timeout handed to Glide is 900000 ms, which is 15 minutes.
            val futureTarget = Glide.with(context)
                .asBitmap()
                .load(imageURL)
                .timeout(900000)
                .placeholder(R.drawable.app_widget_news_medium_img_loading)
                .error(R.drawable.app_widget_news_medium_img_loading)
                .override(imageWidth, imageHeight)
                .transform(RoundedCorners(radius))
                .submit()
            views.setImageViewBitmap(
                ViewIds.iv_news_widget_medium_news_img,
                futureTarget.get()
            )
            return views
        } catch (exception: Exception) {
            views.setImageViewResource(
                ViewIds.iv_news_widget_medium_news_img,
                R.drawable.app_widget_news_medium_img_loading
            )
            return views
        }
    }

    override fun getViewTypeCount(): Int = 1

    override fun hasStableIds(): Boolean = true

    override fun onCreate() {
        Logger2.d("onCreate: appWidgetId: $appWidgetId")
        loadArticles()
    }

    override fun onDataSetChanged() {
        Logger2.d("onDataSetChanged:")
        loadArticles()
    }

    override fun onDestroy() {
        // Only the in-memory list is dropped; the cache is left as it is.
        items.clear()
    }
}
