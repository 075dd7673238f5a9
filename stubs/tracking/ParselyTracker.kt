// Stand-in for the Parse.ly SDK's tracker (com.parsely.parselyandroid.ParselyTracker, under the short
// package name the app's code uses; the SDK and its server cannot be had here). It builds the same
// event parameters (url, urlref, action, metadata, pvid) and "sends" them by keeping them, newest
// last, in sentEvents; heartbeats re-send their parameters on a timer while active.
package tracking

import android.content.Context
import java.util.Collections
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

class ParselyTracker(context: Context, val siteId: String) {
    val context: Context = context.applicationContext ?: context

    /** Timer the heartbeats run on; one per tracker. */
    val scheduler = Timer("parsely-heartbeat", true)

    var heartbeat: Heartbeat? = null
    var engagement: Heartbeat? = null

    /** Every event sent, in order. */
    val sentEvents: MutableList<Map<String, Any?>> = Collections.synchronizedList(ArrayList())

    fun buildParams(url: String, urlRef: String?, action: String, metadata: ViewMetadata?, guid: String?): MutableMap<String, Any?> {
        val params = HashMap<String, Any?>()
        params["url"] = url
        params["urlref"] = urlRef.orEmpty()
        params["action"] = action
        params["idsite"] = siteId
        params["ts"] = System.currentTimeMillis()
        metadata?.let { params["metadata"] = it.toMap() }
        guid?.let { params["pvid"] = it }
        return params
    }

    fun sendEvent(params: Map<String, Any?>) {
        sentEvents.add(HashMap(params))
    }

    fun trackPageView(url: String, urlRef: String?, metadata: ViewMetadata?) {
        sendEvent(buildParams(url, urlRef, "pageview", metadata, UUID.randomUUID().toString()))
    }

    /** Starts engagement heartbeats for a page, replacing any running ones. */
    fun startEngagement(url: String, urlRef: String?) {
        engagement?.timer?.cancel()
        engagement = Heartbeat(scheduler, buildParams(url, urlRef, "heartbeat", null, UUID.randomUUID().toString())).apply { start() }
    }

    inner class Heartbeat(val scheduler: Timer, val params: Map<String, Any?>) {
        var timer: TimerTask = task()
        var active = false

        private fun task() = object : TimerTask() {
            override fun run() {
                sendEvent(params + ("inc" to INTERVAL_MS / 1000))
            }
        }

        fun start() {
            timer.cancel()
            timer = task()
            scheduler.schedule(timer, INTERVAL_MS, INTERVAL_MS)
            active = true
        }
    }

    companion object {
        const val INTERVAL_MS = 10_500L

        @JvmStatic
        var sharedInstance: ParselyTracker? = null
    }
}
