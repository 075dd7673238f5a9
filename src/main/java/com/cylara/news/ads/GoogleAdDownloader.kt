/*
 * Loads ads from a first-in, first-out queue one after another. Each ad's callback, whether it
 * loaded or failed, polls the next ad, and adLoading marks a running chain so that enqueue and
 * resume start a new chain only when none is running. Lifecycle pause sets a flag that ends the
 * chain at its next step, and resume restarts it if it is idle.
 */
package com.cylara.news.ads

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.article.GoogleAd
import com.cylara.news.core.ui.view.NbcAdView
import java.util.LinkedList

@StabilityInferred(parameters = 0)
class GoogleAdDownloader : LifecycleObserver {
    val queue = LinkedList<GoogleAd>()
    var adLoading = false
    var paused = false

    /**
     * New ads join the tail of the queue; a running chain reaches them in turn, so only an idle
     * downloader starts loading here.
     */
    fun enqueue(list: List<GoogleAd>) {
        queue.addAll(list)
        if (!adLoading) {
            loadNext()
        }
    }

    /** Queues one ad; the chain starts at once when no ad is loading. */
    fun addAndLoad(ad: GoogleAd) {
        enqueue(arrayListOf(ad))
    }

    fun loadNext() {
        // a pause stops the chain; the flag is consumed here and resume() restarts it
        if (paused) {
            adLoading = false
            paused = false
            return
        }
        // An empty queue ends the chain with adLoading false, so the next enqueue or resume starts
        // it again.
        val next: GoogleAd? = queue.poll()
        if (next == null) {
            adLoading = false
            return
        }
        adLoading = true
        // Both outcomes advance the chain, so one failed ad does not stall the ads behind it.
        val listener = object: NbcAdView.NbcAdCallback {
            override fun onAdLoaded(adView: NbcAdView) {
                loadNext()
            }
            override fun onAdFailed(adView: NbcAdView) {
                loadNext()
            }
        }
        next.nbcAdView.apply {
            addAdListener(listener)
            requestAd()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun cancelAll() {
        // Only pending ads are dropped; a request already made still calls back into loadNext,
        // which then finds the queue empty.
        queue.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        // No request in flight is cancelled; the chain stops when that request calls back.
        paused = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        paused = false
        if (!adLoading) {
            loadNext()
        }
    }
}
