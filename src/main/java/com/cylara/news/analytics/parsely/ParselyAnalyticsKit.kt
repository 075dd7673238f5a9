package com.cylara.news.analytics.parsely

import android.content.Context
import ads.api.AdEventListener
import app.config.AppConfig
import app.model2.Article
import app.model2.Meta
import app.model2.Video
import tracking.ParselyTracker
import tracking.VideoViewMetadata
import tracking.ViewMetadata
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ParselyAnalyticsKit constructor(private val context: Context) : AdEventListener {
    // Page metadata is only attached when the configured domain has no "www." prefix.
    private var hasWwwPrefix = true
    /**
     * Replay keeps the latest tracker, so every later first() returns it at once.
     */
    private val eventChannel = MutableSharedFlow<ParselyTracker>(replay = 1)
    /**
     * The pattern reads zone offsets such as +0000. The formatter is shared and not thread-safe,
     * which is why publishedCalendar synchronizes on it.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())

    /** The shared parser is used under its lock; an unparseable date gives null. */
    private fun publishedCalendar(date: String): Calendar? =
        runCatching { synchronized(dateFormat) { dateFormat.parse(date) } }.getOrNull()?.let { Calendar.getInstance().apply { time = it } }

    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Guards the check-then-replace of tracker.heartbeat, so two video events cannot both start a
     * heartbeat.
     */
    private val heartbeatLock = Mutex()

    /**
     * Only pauses the heartbeat and keeps the object, so a later onFailure for the same video can
     * resume it with start().
     */
    override fun onStart() {
        scope.launch {
            eventChannel.first().heartbeat?.apply {
                timer.cancel()
                active = false
            }
        }
    }

    /**
     * Drops the heartbeat completely, so the next video gets a fresh videostart event.
     */
    override fun onStop() {
        scope.launch {
            val tracker = eventChannel.first()
            heartbeatLock.withLock {
                tracker.heartbeat?.let {
                    it.timer.cancel()
                    it.active = false
                    tracker.heartbeat = null
                }
            }
        }
    }

    /**
     * Ends engagement tracking and clears it, so a later onComplete or onRequest starts a new one.
     */
    override fun onPause() {
        scope.launch {
            val tracker = eventChannel.first()
            tracker.engagement?.let {
                it.timer.cancel()
                it.active = false
                tracker.engagement = null
            }
        }
    }

    /**
     * A missing or empty URL sends nothing.
     */
    override fun onLog(meta: Meta?, referrer: String) {
        val url = meta?.url.orEmpty()
        if (url.isNotEmpty()) {
            val metadata = if (hasWwwPrefix) null else ViewMetadata(null, meta?.url, meta?.path, null, null, meta?.name, null)
            scope.launch {
                eventChannel.first().apply {
                    trackPageView(url, referrer, metadata)
                }
            }
        }
    }

    override fun <T : Article?> onTrack(article: T, referrer: String) {
        val url = article?.url.orEmpty()
        if (url.isNotEmpty()) {
            // Metadata is built on the caller's thread; an unparseable published date is left
            // out.
            val metadata = if (hasWwwPrefix) null else {
                // The as? casts give null when a list is not an ArrayList, so that field is
                // omitted rather than throwing.
                ViewMetadata(
                    article?.byline?.mapNotNull { it.displayName } as? ArrayList<String>,
                    article?.url,
                    article?.path,
                    article?.tags as? ArrayList<String>,
                    article?.featuredImage?.large,
                    article?.title,
                    article?.publishedDate?.date?.let { publishedCalendar(it) }
                )
            }
            scope.launch {
                eventChannel.first().apply {
                    trackPageView(url, referrer, metadata)
                }
            }
        }
    }

    /**
     * Builds video metadata and either resumes or starts heartbeat tracking for the video.
     */
    override fun onFailure(video: Video) {
        val url = video.url.orEmpty()
        if (url.isNotEmpty()) {
            scope.launch {
                val tracker = eventChannel.first()

                // extraText is sent as the urlref, or empty when absent.
                val urlRef: String = video.extraText.orEmpty()
                val metadata = VideoViewMetadata(
                    video.byline?.mapNotNull { it.displayName } as? ArrayList<String>,
                    video.videoId.orEmpty(),
                    video.path,
                    video.tags as? ArrayList<String>,
                    video.featuredImage?.large,
                    video.title,
                    video.publishedDate?.date?.let { publishedCalendar(it) },
                    video.length.toInt()
                )

                if (url == "") {
                    throw IllegalArgumentException("url cannot be null or empty.")
                }

                heartbeatLock.withLock {
                    // If a heartbeat already exists for the same video, resume it instead of starting a new one.
                    if (tracker.heartbeat != null) {
                        val params = tracker.heartbeat?.params
                        val paramsMetadata = params?.get("metadata") as? Map<String, Any?>
                        // The existing heartbeat counts as the same video only when URL, urlref,
                        // link and duration all match. A differing duration, such as 120 against
                        // 90, starts a new session.
                        if (
                            params?.get("url") == url &&
                            params?.get("urlref") == urlRef &&
                            paramsMetadata?.get("link") == metadata.link &&
                            paramsMetadata?.get("duration") == metadata.duration
                        ) {
                            // The early return skips videostart, so a resumed video is not counted
                            // twice.
                            if (tracker.heartbeat?.active != true) tracker.heartbeat?.start()
                            return@launch
                        }
                        // A different video stops the old timer before it is replaced.
                        tracker.heartbeat?.timer?.cancel()
                        tracker.heartbeat?.active = false
                        tracker.heartbeat = null
                    }

                    // One GUID ties the videostart event to all of its heartbeats.
                    val guid = UUID.randomUUID().toString()
                    // Send required videostart first
                    tracker.sendEvent(tracker.buildParams(url, urlRef, "videostart", metadata, guid))

                    // Then start heartbeats
                    val heartbeatParams = tracker.buildParams(url, urlRef, "vheartbeat", metadata, guid)
                    tracker.heartbeat = tracker.Heartbeat(tracker.scheduler, heartbeatParams).apply { start() }
                }
            }
        }
    }

    /**
     * extraText goes in as the second argument, empty when missing.
     */
    override fun <T : Article?> onComplete(article: T) {
        val url = article?.url.orEmpty()
        if (url.isNotEmpty()) {
            scope.launch {
                eventChannel.first().apply {
                    startEngagement(url, article?.extraText.orEmpty())
                }
            }
        }
    }

    override fun onRequest(meta: Meta?) {
        val url = meta?.url.orEmpty()
        if (url.isNotEmpty()) {
            scope.launch {
                eventChannel.first().apply {
                    startEngagement(url, null)
                }
            }
        }
    }

    override fun isEnabled() {
    }

    override fun onData(config: AppConfig) {
        val configDomain = config.configurations?.domain.orEmpty()
        val domain = if (configDomain.startsWith("www.")) configDomain.also{
            hasWwwPrefix = true
        }.replace("www.", "")
        else configDomain.also{
            hasWwwPrefix = false
        }
        // Only the first call creates the tracker. Later calls with another domain reuse it, but
        // they still update hasWwwPrefix.
        if (ParselyTracker.sharedInstance == null)
            ParselyTracker.sharedInstance = ParselyTracker(context, domain)
        // With replay set, tryEmit stores the tracker and releases any coroutines waiting on
        // first().
        eventChannel.tryEmit(ParselyTracker.sharedInstance!!)
    }
}
