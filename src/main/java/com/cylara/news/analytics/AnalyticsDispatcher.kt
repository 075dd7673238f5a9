/*
 * Sends analytics and ad events to every registered AdEventListener by launching one coroutine per
 * event. Events run on an IO scope by default, while each non-null config from the config store is
 * sent on the main dispatcher. Page-view tracking keeps the last page URL, so each listener
 * receives the page the user came from along with the new one. The Article overloads are generic,
 * and the FilterApplier overloads convert their argument with asArticle and call them.
 */
package com.cylara.news.analytics

import androidx.compose.runtime.internal.StabilityInferred
import app.config2.ConfigDataStore2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.model2.Article
import app.model2.FilterApplier
import app.article.asArticle
import app.model2.Meta
import app.model2.Video
import ads.api.AdEventListener

@StabilityInferred(parameters = 0)
class AnalyticsDispatcher(val configStore: ConfigDataStore2) {

    val scope = CoroutineScope(Dispatchers.IO)

    val trackers = ArrayList<AdEventListener>()

    init {
        // Null configs are skipped, so listeners only ever see a loaded config.
        CoroutineScope(Dispatchers.Default).launch {
            configStore.configFlow.collectLatest {
                config -> if(config != null) {
                    dispatch(CoroutineScope(Dispatchers.Main)) { it.onData(config) }
                }
            }
        }
    }

    var pageName: String = ""

    /**
     * Each call launches its own coroutine, so on the multi-threaded IO dispatcher two events may
     * reach listeners in either order.
     */
    fun dispatch(dispatchScope: CoroutineScope = scope, action: (t: AdEventListener) -> Unit) {
        dispatchScope.launch {
            trackers.forEach {
                // the enabled flag is read, but every tracker receives the action
                it.isEnabled()
                action(it)
            }
        }
    }

    fun resetVideo() {
        dispatch { it.onStop() }
    }
    fun startEngagement(meta: Meta) {
        dispatch { it.onRequest(meta) }
    }
    fun <T : Article> startEngagement(meta: T) {
        dispatch { it.onComplete(meta) }
    }
    fun startEngagement(meta: FilterApplier) = startEngagement(meta.asArticle())
    fun stopEngagement() {
        dispatch { it.onPause() }
    }
    fun trackPageView(meta: Meta) {
        // For example, with pageName "a" and a url of "b", listeners get "a" and pageName becomes
        // "b"; a null url is stored as "".
        val nextPage = meta.url ?: ""
        val page = pageName
        pageName = nextPage
        dispatch { it.onLog(meta, page) }
    }
    fun <T : Article> trackPageView(meta: T?) {
        // A null article records "" as the page and is still sent to listeners as null.
        val nextPage = meta?.url ?: ""
        val page = pageName
        pageName = nextPage
        dispatch { it.onTrack(meta, page) }
    }
    fun trackPageView(meta: FilterApplier) = trackPageView(meta.asArticle())
    fun trackPause() {
        dispatch { it.onStart() }
    }
    fun trackPlay(video: Video) {
        dispatch { it.onFailure(video) }
    }
}
