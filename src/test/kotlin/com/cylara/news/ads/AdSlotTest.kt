/*
 * Exercises ad slots and the downloader that fills them one at a time on Robolectric's main
 * looper. ad() builds a GoogleAd whose NbcAdView carries an AdItem with a unit, a 300×250 size and
 * a section path. The downloader requests the head of its queue and moves on only after the main
 * looper delivers that request's answer. Answered requests here end with the slot GONE, which the
 * tests use to see which slots were answered. The tests also cover pausing, a missing unit and
 * lifecycle forwarding.
 */
package com.cylara.news.ads

import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.article.AdItem
import app.article.GoogleAd
import app.ui.listeners.NbcAdLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.cylara.news.core.ui.view.NbcAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdSlotTest {
    private fun ad(unit: String): GoogleAd {
        // The path "/news/local" is where the request's targeting gets section "news" and
        // subsection "local".
        val item = AdItem(adUnitId = unit, width = 300, height = 250).apply { path = "/news/local" }
        val view = NbcAdView(RuntimeEnvironment.getApplication()).apply { adConfig = item }
        return GoogleAd(item, view)
    }

    @Test
    fun feedAdSlotsCollapseOneAfterAnotherWhenNoAdFills() {
        val downloader = GoogleAdDownloader()
        val first = ad("/1234/news/box")
        val second = ad("/1234/news/box2")

        downloader.enqueue(arrayListOf(first, second))
        // One request at a time: the second waits for the first's answer.
        assertTrue(downloader.adLoading)
        // Only the head of the queue has an ad manager view; the second slot gets none until the
        // first is answered.
        assertNotNull(first.nbcAdView.adManagerView)
        assertEquals(null, second.nbcAdView.adManagerView)

        // Idling delivers the first answer, which collapses that slot and starts the second, whose
        // answer is delivered in the same idle.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.GONE, first.nbcAdView.visibility)
        assertEquals(View.GONE, second.nbcAdView.visibility)
        assertFalse(downloader.adLoading)
        assertTrue(downloader.queue.isEmpty())
        // The request carried the slot's section targeting.
        val request = first.nbcAdView.adManagerView!!.lastRequest
        assertEquals("news", request.customTargeting["section"])
        assertEquals("local", request.customTargeting["subsection"])
    }

    @Test
    fun aPausedDownloaderStopsTheChainUntilResumed() {
        val downloader = GoogleAdDownloader()
        val first = ad("/1234/a")
        val second = ad("/1234/b")
        downloader.enqueue(arrayListOf(first, second))
        // Pausing before the looper runs lets the first answer arrive but stops the chain. The
        // second slot stays VISIBLE with nothing loading.
        downloader.pause()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.GONE, first.nbcAdView.visibility)
        assertEquals(View.VISIBLE, second.nbcAdView.visibility)
        assertFalse(downloader.adLoading)

        // Resume restarts the chain at the waiting slot.
        downloader.resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, second.nbcAdView.visibility)
    }

    @Test
    fun aSlotWithoutAdUnitCollapsesAtOnce() {
        // No adConfig is set, so the slot has no ad unit.
        val slot = NbcAdView(RuntimeEnvironment.getApplication())
        var failed = false
        slot.addAdListener(object : NbcAdView.NbcAdCallback {
            override fun onAdFailed(adView: NbcAdView) {
                failed = true
            }
        })
        // The failure callback runs inside requestAd itself, with no looper idle, and no ad
        // manager view is made.
        slot.requestAd()
        assertTrue(failed)
        assertEquals(View.GONE, slot.visibility)
        assertEquals(null, slot.adManagerView)
    }

    @Test
    fun anAdFollowsItsScreensLifecycle() {
        val slot = ad("/1234/weather").nbcAdView
        slot.requestAd()
        val ad = slot.adManagerView!!
        // A minimal owner; createUnsafe skips the registry's main-thread checks.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry.createUnsafe(this)
            override val lifecycle: Lifecycle get() = registry
        }
        owner.registry.addObserver(NbcAdLifecycleObserver(slot))

        // Resume comes first so that the following pause has a resumed state to leave.
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        assertTrue(ad.isPaused)
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        assertFalse(ad.isPaused)
        // Destroy drops the slot's ad manager view.
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        assertEquals(null, slot.adManagerView)
        // A destroyed ad never answers its pending request.
        shadowOf(Looper.getMainLooper()).idle()
        // The slot staying VISIBLE after idling shows the pending request's failure never reached
        // it.
        assertEquals(View.VISIBLE, slot.visibility)
    }
}
