/*
 * Reports screen views, user actions and video playback for this app to the Adobe mobile SDK.
 * Screen methods fill an AnalyticsTagger and pass it to sendPageView. Action methods fill an
 * AdobeContentTracker and pass it to sendAction. Both start a new thread for each event. Playback
 * methods share one lazily built MediaTracker, together with videoMetadata from trackVideoStart
 * and adMetadata from trackAdResponse. The sessionActive and buffering flags pair session start
 * with session end and buffer start with buffer complete. The Experience Cloud ID is stored in
 * preferences and published through a conflated channel.
 */
package com.cylara.news.analytics.adobe

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.analytics3.AdobeContentTracker
import app.analytics2.AnalyticsTracker
import app.analytics2.AnalyticsUtils.currentTimeSlot
import analytics.resolveArticleSponsor
import app.analytics2.AnalyticsUtils.resolvePostSponsor
import app.analytics2.AnalyticsUtils.sponsorOrDefault
import app.analytics2.AnalyticsUtils.toVisitTime
import app.analytics2.AnalyticsUtils.usLocale
import com.adobe.marketing.mobile.AdobeCallbackWithError
import com.adobe.marketing.mobile.AdobeError
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.MediaTracker
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.analytics.internal.AnalyticsExtension
import com.adobe.marketing.mobile.audience.AudienceExtension
import com.adobe.marketing.mobile.identity.IdentityExtension
import com.adobe.marketing.mobile.lifecycle.LifecycleExtension
import com.adobe.marketing.mobile.media.internal.MediaExtension
import com.adobe.marketing.mobile.media.internal.n1_2
import com.adobe.marketing.mobile.signal.internal.SignalExtension
import com.adobe.marketing.mobile.userprofile.UserProfileExtension
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.utils.MarketUtils
import com.cylara.news.news.HomePage
import app.consent2.ConsentProvider
import services.CoreLog
import dispatch.ActionTrackingRunnable
import app.media.MediaItem2
import vh.Article as ArticleItem
import kotlinx.coroutines.channels.Channel
import logging.Logger2 as Logger
import app.model2.Article
import app.model2.LiveEvent
import app.model2.Meta
import app.model2.Slideshow
import app.model2.Video
import app.prefs.SettingsStore
import app.config.Team
import app.dispatch.ActionRunnable
import analytics.adobe.AdTrackingData
import analytics.adobe.AnalyticsTagger
import analytics.adobe.ChapterTrackingData
import analytics.adobe.MainMediaData
import analytics.adobe.AnalyticsTagger as PageTagger
import tv.freewheel.ad.AdResponse
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The constructor casts context to Application, so it must be given an Application instance or
 * construction throws ClassCastException. All visitor state (visitor type, days since last visit,
 * visit count) is fixed here or kept in preferences, and trackVideoStart reads it into the video
 * parameters.
 */
class AdobeAnalyticsManager(
    val context: Context,
    val preferences: SettingsStore,
    val configUtils: ConfigUtils,
    val featureFlags: ConsentProvider
) : AnalyticsTracker {
    /**
     * Set by trackStop and cleared by trackComplete. trackScreenExit checks it so that an open
     * buffer is completed before a new session starts.
     */
    private var buffering = false
    /**
     * Starts at 1 for each instance. trackVideoPause recalculates it from the stored month and
     * count, and trackVideoStart reports it as "timesvisited".
     */
    var visitCount: Int = 1
    /**
     * True between trackScreenExit and the next trackLaunch. trackLaunch only talks to the tracker
     * while it is true.
     */
    private var sessionActive: Boolean = false
    /**
     * Replaced on every trackAdResponse. The delayed AdStart post reads this field when it runs,
     * not when it was posted.
     */
    private var adMetadata: AdTrackingData? = null
    /**
     * Null until the first trackVideoStart. Until then, the buffer, ad-break-complete and
     * session-start calls pass null info and params, or are skipped.
     */
    private var videoMetadata: MainMediaData? = null
    /**
     * Counts failed ID requests and is never reset. Example: with no stored ID, each failure adds
     * one and retries, and once the count reaches 6 the next call returns without asking. The two
     * calls made in init share this counter.
     */
    private var retryCount = 0
    /**
     * CONFLATED keeps only the newest unread value, so trySend never suspends and a newer ID
     * replaces one nobody has received yet.
     */
    private val ecidChannel = Channel<String>(Channel.CONFLATED)
    /**
     * Exposes the same channel object, not a copy, so receivers here and through getEventChannel
     * take from one buffer.
     */
    val ecidFlow = ecidChannel
    /**
     * With three year letters, SimpleDateFormat prints the full year as a number rather than
     * truncating it to two digits.
     */
    private val dateFormat = SimpleDateFormat("MM/dd/yyy", Locale.ENGLISH)
    /**
     * Prints the full weekday name in English, whatever the device locale.
     */
    private val dayFormat = SimpleDateFormat("EEEE", Locale.ENGLISH)
    /**
     * -1 when no start time is stored. Otherwise it is whole days elapsed, truncated: 36 hours
     * gives 1.
     */
    val daysSinceLastVisit: Long
    /**
     * Taken from preferences.isOptedIn before clearAll runs in init. Sent as VisitorType.OLD or
     * NEW.
     */
    val returningVisitor: Boolean
    /**
     * Falls back to HomePage.NEWS.value when the stored identifier is null or empty.
     */
    var homePageName: String = ""

    init {
        Logger.i("Initializing adobe analytics")
        // Must come before any other MobileCore call in this block, because the SDK needs the
        // application before extensions are registered.
        MobileCore.setApplication(context as Application)
        MobileCore.setLogLevel(LoggingMode.WARNING)
        // Every extension the SDK should load is registered in one call. MediaExtension is needed
        // for the tracker built by the tracker property.
        val extensions = listOf(
            AnalyticsExtension::class.java,
            AudienceExtension::class.java,
            UserProfileExtension::class.java,
            IdentityExtension::class.java,
            LifecycleExtension::class.java,
            SignalExtension::class.java,
            MediaExtension::class.java
        )
        // A failure while registering is only logged. The visitor fields below are still assigned,
        // so the instance stays usable.
        try {
            // The completion lambda asks for the ID again once registration has finished. The
            // direct call below sends an already stored ID at once without waiting.
            MobileCore.registerExtensions(extensions) {
                fetchExperienceCloudId()
            }
            fetchExperienceCloudId()
        } catch (e: Exception) {
            Logger.e(e, "Failed to initialize Adobe SDK")
        }
        // Read before preferences.clearAll() runs, so the value comes from what was stored before
        // this launch.
        returningVisitor = preferences.isOptedIn
        preferences.clearAll()
        val startTime = preferences.sessionStart
        // A non-positive start time means no earlier visit was recorded. Otherwise the millisecond
        // difference is converted to days, truncating.
        daysSinceLastVisit = if (startTime <= 0) -1 else TimeUnit.DAYS.convert(System.currentTimeMillis() - startTime, TimeUnit.MILLISECONDS)
        // trackVideoPause compares the current time against this timestamp to decide whether 30
        // minutes have passed.
        preferences.updateTime = System.currentTimeMillis()
        homePageName = preferences.deviceIdentifier.takeIf { !it.isNullOrEmpty() } ?: HomePage.NEWS.value
    }

    /**
     * Sends a general-video page view. Sections come from the video path, the content fields come
     * from the video, and sports fields come from addSportsToPageView. Video must be an Article
     * subtype for that call to compile.
     */
    override fun trackVideoPlay(video: Video) {
        PageTagger().apply {
            template = Template.GENERAL_VIDEO
            addSectionsToPageView(this, video.path)
            addContextData("nbcuots.contentid", resolvePostSponsor(video).orEmpty(), isTagging = false)
            addContextData("nbcuots.contenttitle", video.title.toString(), isTagging = false)
            contentType = ContentType.VIDEO
            addContextData("nbcuots.contentsource", video.contentSource.orEmpty(), isTagging = false)
            // A null flag is reported as "false", never left empty.
            addContextData("nbcuots.nationalized", (video.nationalized ?: false).toString(), isTagging = true)
            addContextData("nbcuots.marketoriginality", video.originatingMarket.orEmpty(), isTagging = false)
            // joinToString uses ", " as separator, so collections ["a","b"] become "a, b" and a
            // null list becomes "".
            addContextData("nbcuots.collection", video.collections?.joinToString().orEmpty(), isTagging = false)
            addContextData("nbcuots.publishdate", video.publishedDate?.date.orEmpty(), isTagging = false)
            sponsorName = sponsorOrDefault(video.sponsor?.displayName)
            addContextData("nbcuots.localid", video.localId.toString(), isTagging = false)
            addContextData("nbcuots.articletag", video.tags?.joinToString().orEmpty(), isTagging = false)
            addSportsToPageView(this, video)
            sendPageView(this)
        }
    }

    override fun trackVideoPause() {
        // Acts only once at least 1,800,000 ms (30 minutes) have passed since updateTime was set
        // in init. Earlier calls leave visitCount untouched.
        if (System.currentTimeMillis() - preferences.updateTime >= 1000 * 60 * 30) {
            val lastUpdatedMonth = preferences.buildId
            val calendar = Calendar.getInstance()
            // Full month name in usLocale, so it matches the name stored earlier regardless of
            // device language. A null display name becomes "".
            val currentMonth = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, usLocale).orEmpty()
            // Month names are compared ignoring case. In the same month the count becomes the
            // stored count + 1; in a new month it restarts at 1 and the current month name is
            // written back.
            if (lastUpdatedMonth != null && lastUpdatedMonth.equals(currentMonth, true)) {
                // Example: stored month equals the current month and syncCount is 3, so visitCount
                // becomes 4 and 4 is written back.
                visitCount = preferences.syncCount + 1
                preferences.syncCount = visitCount
            } else {
                visitCount = 1
                preferences.buildId = currentMonth
                preferences.syncCount = visitCount
            }
        }
    }

    override fun trackVideoStart(
        video: Video,
        playerType: VideoPlayerType,
        template: Template,
        playType: ContinuousPlay,
        contentType: ContentType
    ) {
        // A single Calendar snapshot supplies "date" and "day". "minute" formats a fresh Date, so
        // it can differ if the clock crosses a minute in between.
        val calendar = Calendar.getInstance(Locale.getDefault())
        val currentDate = calendar.time
        // Nothing is sent to Adobe here. The filled MainMediaData is only stored, and
        // trackScreenExit later starts the session with it.
        MainMediaData(video).apply {
            with(this.params) {
                put("continuousplay", playType.toString())
                put("sponsorname", video.sponsor?.displayName.orEmpty())
                // Fixed strings, not read from the build or the SDK.
                put("player_version", "1.2.0")
                put("videocontentsource", video.contentSource.orEmpty())
                put("videomarketorigination", video.originatingMarket.orEmpty())
                put("videompxid", video.videoId.orEmpty())
                put("videopageurl", video.pageUrl.orEmpty())
                put("videotag", "")
                put("player_type", playerType.toString())
                put("contenttype", contentType.toString())
                put("section", video.path.orEmpty())
                put("template", template.toString())
                put("datepublished", video.publishedDate?.date.orEmpty())
                put("videocmstitle", video.title.orEmpty())
                put("videocollection", "")
                put("videocategory", "")
                put("appVersion", "7.13")
                put("date", dateFormat.format(calendar.time))
                put("hour", currentTimeSlot())
                // The hh pattern is a 12-hour clock without an AM/PM marker, so 14:05 and 02:05
                // both print "02:05".
                put("minute", SimpleDateFormat("hh:mm", usLocale).format(Date()))
                // currentDate.time is a Long of epoch milliseconds. DateFormat.format accepts a
                // Number and formats it as that instant.
                put("day", dayFormat.format(currentDate.time))
                // isPortraitOnly is checked first, so it wins even when isPhone is also true.
                put("network", if (MarketUtils.isPortraitOnly) "tlmd" else if (MarketUtils.isPhone) "rsn" else "nbc")
                put("ovp", "android")
                put("platform", "app")
                // Reads the Adobe configuration only after configUtils reports it loaded.
                // Otherwise an empty string is sent instead of touching an unloaded config.
                put("businessunit", if (configUtils.isLoaded()) configUtils.config.configurations?.adobe?.businessUnit.orEmpty() else "")
                put("deviceid", "")
                // languageTag is where fetchExperienceCloudId stores the Experience Cloud ID, so
                // the visitor id is empty until that request has succeeded once.
                put("scvisitorid", preferences.languageTag.orEmpty())
                put("server", if (configUtils.isLoaded()) configUtils.config.configurations?.adobe?.serverName.orEmpty() else "")
                // daysSinceLastVisit is -1 on a first visit, and toVisitTime receives that value
                // unchanged.
                put("sincelastvisit", toVisitTime(daysSinceLastVisit).toString())
                put("timesvisited", visitCount.toString())
                put("useragent", "Android")
                put("videoformat", "M3U8")
                put("visitortype", if (returningVisitor) VisitorType.OLD.toString() else VisitorType.NEW.toString())
                // The extra sports and show fields are added only on phone builds, and only when
                // the value is non-blank.
                if (MarketUtils.isPhone) {
                    // isValid is false for null, for "" and for whitespace-only strings like "  ".
                    // The isNotEmpty check is covered by the isBlank check.
                    fun String?.isValid() = this?.isNotEmpty() == true && !this.isBlank()
                    video.canonicalUrl?.takeIf { it.isValid() }?.let {
                        put("canonical_url", it)
                    }
                    video.sport?.takeIf { it.isValid() }?.let {
                        put("videoSport", it)
                    }
                    video.league?.takeIf { it.isValid() }?.let {
                        put("videoLeague", it)
                    }
                    video.team?.takeIf { it.isValid() }?.let {
                        // team, show, event and genre are lowercased before sending.
                        // canonical_url, sport and league keep their case.
                        put("videoTeam", it.lowercase())
                    }
                    video.show?.takeIf { it.isValid() }?.let {
                        put("videoShow", it.lowercase())
                    }
                    video.event?.takeIf { it.isValid() }?.let {
                        put("videoEvent", it.lowercase())
                    }
                    video.genre?.takeIf { it.isValid() }?.let {
                        put("videoGenre", it.lowercase())
                    }
                }
            }
            // Replaces metadata from any earlier video. Playback events sent later carry this
            // video's info.
            videoMetadata = this
        }
    }

    override fun trackAction(actionModule: ActionModule, actionName: String) {
        // Reports the named action under the given module, with the section fixed to "weather"
        // whatever the caller.
        AdobeContentTracker().apply {
            this.actionModule = actionModule
            trackAction(actionName)
            addContextData("nbcuots.section", "weather", false)
            sendAction(this)
        }
    }

    override fun trackVideoEnd() {
        Logger.i("Track Ad Break Completed")
        // Reports AdBreakComplete using the main video's info and params, not the ad data from
        // trackAdResponse.
        tracker.trackEvent(Media.Event.AdBreakComplete, videoMetadata?.mediaInfo, videoMetadata?.params)
    }

    override fun trackPageView(
        contentId: String, contentTitle: String, path: String, template: Template, contentType: ContentType
    ) {
        // Reports a "share" action under CLICK_TO_SHARE. The path is split into section,
        // subsection and subsubsection by addSectionsToAction.
        AdobeContentTracker().apply {
            actionModule = ActionModule.CLICK_TO_SHARE
            trackAction("share")
            this.contentId = contentId
            this.contentTitle = contentTitle
            this.contentType = contentType
            trackTemplate(template)
            addSectionsToAction(this, path)
            sendAction(this)
        }
    }

    override fun trackSessionEnd() {
        Logger.i("Track Ad Play Completed")
        // Sends AdComplete with no info or params.
        tracker.trackEvent(Media.Event.AdComplete, null, null)
    }

    override fun trackAdResponse(response: AdResponse) {
        // Each ad response replaces the stored ad data that the break start and ad start events
        // below read.
        adMetadata = AdTrackingData(response)
        Logger.i("Track on update freewheel play head")
        // The playhead is reset to 0 before the break start, so the break is reported at position
        // zero.
        tracker.updateCurrentPlayhead(0.0)
        Logger.i("Track Ad Break Start")
        tracker.trackEvent(Media.Event.AdBreakStart, adMetadata?.adBreakInfo, adMetadata?.params)
        // The ad itself is started once the break start has been handled on the main thread
        Handler(Looper.getMainLooper()).postDelayed({
            // Runs on the main looper after at least 1 ms and reads adMetadata at that moment. A
            // second response arriving in between makes this AdStart use the newer data.
            tracker.trackEvent(Media.Event.AdStart, adMetadata?.adInfo, adMetadata?.params)
        }, 1)
    }

    override fun trackError(fastGuideItemModel: MediaItem2) {
        // Starts a chapter built from the media item. trackMute later sends the matching
        // ChapterComplete.
        val chapterTrackingData = ChapterTrackingData(fastGuideItemModel)
        tracker.trackEvent(Media.Event.ChapterStart, chapterTrackingData.chapterInfo, chapterTrackingData.chapterParams)
    }

    override fun trackContentView(
        contentType: ContentType, template: Template, actionName: String, path: String, contentId: String?, contentTitle: String?
    ) {
        AdobeContentTracker().apply {
            actionModule = ActionModule.CONTENT_CLICK
            trackTemplate(template)
            this.contentType = contentType
            trackAction(actionName)
            // Null id or title leaves the tracker's field as it was. trackVideoClick, by contrast,
            // assigns null directly.
            contentId?.let { this.contentId = it }
            contentTitle?.let { this.contentTitle = it }
            addSectionsToAction(this, path)
            sendAction(this)
        }
    }

    override fun trackSwipe(actionModule: ActionModule, actionName: SwipeDirection, template: Template, path: String) {
        AdobeContentTracker().apply {
            this.actionModule = actionModule
            // The enum's toString() becomes the action name.
            trackAction(actionName.toString())
            trackTemplate(template)
            addSectionsToAction(this, path)
            sendAction(this)
        }
    }

    override fun trackToggle(sport: String, league: String, skipFilters: Boolean) {
        AnalyticsTagger().apply {
            template = Template.SCORES
            contentType = ContentType.SCORES
            section = "scores"
            // League and sport are attached only when filters are not skipped. The page view is
            // sent either way.
            if (!skipFilters) {
                addContextData("nbcuots.league", league, isTagging = true)
                addContextData("nbcuots.sport", sport, isTagging = true)
            }
            sendPageView(this)
        }
    }

    override fun trackSearch(actionName: String) {
        AdobeContentTracker().apply {
            // Reported under the settings module with settings content type. The name is given by
            // the caller.
            actionModule = ActionModule.SETTINGS
            contentType = ContentType.SETTINGS
            trackAction(actionName)
            sendAction(this)
        }
    }

    override fun trackScreenExit() {
        // Order matters: an open buffer is completed first, then any running session is ended
        // through trackLaunch, and only then is a new one started.
        if (buffering) {
            trackComplete()
        }
        if (sessionActive) {
            trackLaunch()
        }
        Logger.i("Track Session Start %s %s", videoMetadata?.mediaInfo.toString(), videoMetadata?.params.toString())
        // With no stored video metadata the session start is skipped. sessionActive still becomes
        // true on the next line.
        videoMetadata?.apply { tracker.trackSessionStart(this.mediaInfo, this.params) }
        sessionActive = true
    }

    /**
     * Returns the conflated ID channel that fetchExperienceCloudId writes to.
     */
    override fun getEventChannel() = ecidFlow

    override fun trackShare(contentType: ContentType, template: Template, eyebrowName: String, path: String) {
        AdobeContentTracker().apply {
            // The eyebrow name is the action name. The path is split into sections.
            actionModule = ActionModule.EYEBROW
            trackAction(eyebrowName)
            trackTemplate(template)
            this.contentType = contentType
            addSectionsToAction(this, path)
            sendAction(this)
        }
    }

    override fun trackItemClick(depth: Int, path: String?, contentType: ContentType, template: Template) {
        AdobeContentTracker().apply {
            actionModule = ActionModule.SCROLL_DEPTH
            // The depth number is sent as the action name. A null path becomes "", which still
            // adds an empty "nbcuots.section", because "".split("/") yields one empty segment.
            trackAction(depth.toString())
            this.contentType = contentType
            trackTemplate(template)
            addSectionsToAction(this, path.orEmpty())
            sendAction(this)
        }
    }

    override fun trackMeta(meta: Meta) {
        // Section landing view. Sponsor and sections come from the meta object.
        AnalyticsTagger().apply {
            template = Template.SECTION_LANDING
            contentType = ContentType.SECTION
            sponsorName = sponsorOrDefault(meta.sponsor?.displayName)
            addSectionsToPageView(this, meta.path)
            sendPageView(this)
        }
    }

    override fun trackRefresh() {
        AnalyticsTagger().apply {
            // Alert inbox page view with a fixed section and HOME content type.
            template = Template.ALERT_INBOX
            contentType = ContentType.HOME
            section = "alert inbox"
            sendPageView(this)
        }
    }

    override fun trackPlaybackState(article: Article) {
        PageTagger().apply {
            template = Template.GENERAL_ARTICLE
            addSectionsToPageView(this, article.path)
            addContextData("nbcuots.contentid", resolvePostSponsor(article).orEmpty(), isTagging = false)
            addContextData("nbcuots.contenttitle", article.title.toString(), isTagging = false)
            // Any article with a lead video is reported as ARTICLE_LEAD_VIDEO. Only articles
            // without one count as plain ARTICLE.
            contentType = when {
                article.leadVideo == null -> ContentType.ARTICLE
                else -> ContentType.ARTICLE_LEAD_VIDEO
            }
            addContextData("nbcuots.contentsource", article.contentSource.orEmpty(), isTagging = false)
            addContextData("nbcuots.nationalized", (article.nationalized ?: false).toString(), isTagging = true)
            // Author display names are joined with ", ". A null name counts as "" and a null
            // byline gives "".
            addContextData("nbcuots.author", article.byline?.joinToString { it.displayName.orEmpty() }.orEmpty(), isTagging = false)
            addContextData("nbcuots.marketoriginality", article.originatingMarket.orEmpty(), isTagging = false)
            addContextData("nbcuots.collection", article.collections?.joinToString().orEmpty(), isTagging = false)
            addContextData("nbcuots.publishdate", article.publishedDate?.date.orEmpty(), isTagging = false)
            addContextData("nbcuots.modpubdate", article.updatedDate?.date.orEmpty(), isTagging = false)
            sponsorName = sponsorOrDefault(article.sponsor?.displayName)
            addContextData("nbcuots.localid", article.localId.toString(), isTagging = false)
            addContextData("nbcuots.articletag", article.tags?.joinToString().orEmpty(), isTagging = false)
            addSportsToPageView(this, article)
            sendPageView(this)
        }
    }

    override fun trackProgress(playhead: Double) {
        Logger.i("Track on update play head")
        // Forwards the playhead position to the media tracker unchanged.
        tracker.updateCurrentPlayhead(playhead)
    }

    override fun trackSectionChange(term: String) {
        AnalyticsTagger().apply {
            // Search landing view. The raw search term is attached as context data.
            template = Template.SEARCH_LANDING
            contentType = ContentType.SEARCH_PAGE
            section = "search"
            addContextData("nbcuots.intsearch", term, isTagging = false)
            sendPageView(this)
        }
    }

    /**
     * Accepts the call and sends nothing.
     */
    override fun trackVideoEvent(event: VideoEvent, template: Template, playerType: VideoPlayerType, playType: ContinuousPlay, article: ArticleItem) = Unit

    override fun trackVideoClick(contentType: ContentType, template: Template, actionName: String, path: String?, contentId: String?, contentTitle: String?) {
        AdobeContentTracker().apply {
            actionModule = ActionModule.WIDGET
            trackAction(actionName)
            trackTemplate(template)
            // Assigned even when null, unlike trackContentView, which skips null values.
            this.contentId = contentId
            this.contentTitle = contentTitle
            this.contentType = contentType
            addSectionsToAction(this, path)
            sendAction(this)
        }
    }

    override fun trackLink(actionName: String) {
        AdobeContentTracker().apply {
            // Hamburger menu action carrying only the name. No template, type or sections.
            actionModule = ActionModule.HAMBURGER_MENU
            trackAction(actionName)
            sendAction(this)
        }
    }

    override fun trackBack() {
        Logger.i("Track on Bitrate change")
        // Sends BitrateChange with no info or params.
        tracker.trackEvent(Media.Event.BitrateChange, null, null)
    }

    override fun clearSession() {
        Logger.i("Track Pause")
        tracker.a()
    }

    override fun trackTabChange() {
        // Weather landing view. sponsorOrDefault receives "" because there is no sponsor source
        // here.
        AnalyticsTagger().apply {
            template = Template.WEATHER_LANDING
            contentType = ContentType.WEATHER
            section = "weather"
            sponsorName = sponsorOrDefault("")
            sendPageView(this)
        }
    }

    override fun trackNotification(errorMessage: String?) {
        // A null message becomes "video unknown error" in both the log line and the reported
        // error.
        Logger.i("Track Error %s", errorMessage ?: "video unknown error")
        tracker.trackError(errorMessage ?: "video unknown error")
        tracker.c()
    }

    override fun trackOverlay(contentType: ContentType, template: Template, actionName: String, path: String?) {
        // Top navigation action. The path may be null, in which case no sections are added.
        AdobeContentTracker().apply {
            actionModule = ActionModule.TOP_NAVIGATION
            trackAction(actionName)
            trackTemplate(template)
            this.contentType = contentType
            addSectionsToAction(this, path)
            sendAction(this)
        }
    }

    override fun trackLaunch() {
        Logger.i("Track Session End")
        // Clearing the flag first makes repeated calls no-ops until trackScreenExit sets it again.
        // The playhead is then reset to 0 for the next session.
        if (sessionActive) {
            sessionActive = false
            tracker.c()
            tracker.updateCurrentPlayhead(0.0)
        }
    }

    override fun trackResume() {
        Logger.i("Track Play")
        tracker.d()
    }

    fun fetchExperienceCloudId() {
        // A stored ID is published at once and no request is made. Only when none is stored does
        // the SDK get asked.
        val languageTag = preferences.languageTag
        if (languageTag != null) {
            ecidChannel.trySend(languageTag)
            return
        }
        // Stops retrying once more than five failures have been counted.
        if (retryCount > 5)
            return
        Identity.a(object : AdobeCallbackWithError<String> {
            override fun call(value: String) {
                Logger.i("ExperienceCloudId: %s", value)
                // The ID is stored before it is sent, so later calls and trackVideoStart's visitor
                // id take it from preferences.
                preferences.languageTag = value
                ecidChannel.trySend(value)
            }

            override fun fail(error: AdobeError) {
                retryCount++
                Logger.i("ExperienceCloudId: %s", error)
                // Retries at once, with no delay, until the count check above stops it.
                fetchExperienceCloudId()
            }
        })
    }

    override fun trackSignIn(contentType: ContentType, template: Template, actionName: String, league: String, sport: String) {
        // League pill action. The section is fixed to "scores" and league and sport come from the
        // caller.
        AdobeContentTracker().apply {
            actionModule = ActionModule.LEAGUE_PILLS
            trackAction(actionName)
            trackTemplate(template)
            this.contentType = contentType
            addContextData("nbcuots.league", league, isTagging = true)
            addContextData("nbcuots.sport", sport, isTagging = true)
            addSectionsToAction(this, "scores")
            sendAction(this)
        }
    }

    override fun trackGesture(actionName: SwipeDirection, liveEvent: LiveEvent?) {
        // Live module swipe. A null event sends empty sport and league values, and the section is
        // fixed to top news.
        AdobeContentTracker().apply {
            actionModule = ActionModule.LIVE_MODULE
            trackAction(actionName.toString())
            addContextData("nbcuots.sport", liveEvent?.sport.orEmpty(), isTagging = true)
            addContextData("nbcuots.league", liveEvent?.league.orEmpty(), isTagging = true)
            contentType = ContentType.HOME
            addContextData("nbcuots.section", "top news", isTagging = false)
            trackTemplate(Template.TOP_NEWS)
            sendAction(this)
        }
    }

    override fun trackDuration(droppedFrames: Long, bitrate: Long) {
        Logger.i("Track on update QOE")
        // Passes bitrate, dropped frames, the fixed 29.97 and the current time in milliseconds,
        // all as doubles, to build the QoE data.
        val qoeData = n1_2.a(bitrate.toDouble(), droppedFrames.toDouble(), 29.97, System.currentTimeMillis().toDouble())
        // When no QoE data can be built, an error is logged and an empty map is sent instead, so
        // the tracker still gets an update.
        val qoeObject = if (qoeData == null) {
            CoreLog.error("Media", "MediaObject", "createQoEInfo - Error creating qoe object")
            hashMapOf<String, Any>()
        } else {
            hashMapOf<String, Any>(
                "qoe.bitrate" to qoeData.a,
                "qoe.droppedframes" to qoeData.b,
                "qoe.fps" to qoeData.c,
                "qoe.startuptime" to qoeData.d,
            )
        }
        tracker.updateQoEObject(qoeObject)
    }

    override fun trackStop() {
        Logger.i("Track Buffer Start")
        // Buffer start carries the current video's info. The flag lets trackScreenExit close the
        // buffer if trackComplete never came.
        tracker.trackEvent(Media.Event.BufferStart, videoMetadata?.mediaInfo, videoMetadata?.params)
        buffering = true
    }

    fun sendAction(contentTracker: AdobeContentTracker) {
        // Returns at once. The work runs on a new thread per event, so two events sent back to
        // back have no guaranteed order.
        Thread(ActionTrackingRunnable(2, this, contentTracker)).start()
    }

    override fun trackOpen(title: String, slideshow: Slideshow, section: String?) {
        PageTagger().apply {
            template = Template.GALLERY
            // A non-null section given by the caller is used as is. Only without it are sections
            // taken from the slideshow path.
            when {
                section != null -> {
                    this.section = section
                }

                else -> {
                    addSectionsToPageView(this, slideshow.path)
                }
            }
            addContextData("nbcuots.contentid", resolvePostSponsor(slideshow).orEmpty(), isTagging = false)
            addContextData("nbcuots.contenttitle", title, isTagging = false)
            contentType = ContentType.GALLERY
            addContextData("nbcuots.contentsource", slideshow.contentSource.orEmpty(), isTagging = false)
            addContextData("nbcuots.nationalized", (slideshow.nationalized ?: false).toString(), isTagging = true)
            addContextData("nbcuots.marketoriginality", slideshow.originatingMarket.orEmpty(), isTagging = false)
            addContextData("nbcuots.collection", slideshow.collections?.joinToString().orEmpty(), isTagging = false)
            addContextData("nbcuots.publishdate", slideshow.publishedDate?.date.orEmpty(), isTagging = false)
            sponsorName = sponsorOrDefault(slideshow.sponsor?.displayName)
            addContextData("nbcuots.localid", slideshow.localId.orEmpty(), isTagging = false)
            addContextData("nbcuots.articletag", slideshow.tags?.joinToString().orEmpty(), isTagging = false)
            addContextData("nbcuots.author", slideshow.byline?.joinToString { it.displayName.orEmpty() }.orEmpty(), isTagging = false)
            addSportsToPageView(this, slideshow)
            sendPageView(this)
        }
    }

    fun sendPageView(tagger: AnalyticsTagger) {
        // Like sendAction, but with ActionRunnable. Each page view gets its own new thread.
        Thread(ActionRunnable(4, this, tagger)).start()
    }

    override fun trackPlaylist(meta: Meta) {
        // Videos page view with a fixed section. Only the sponsor comes from the meta object.
        AnalyticsTagger().apply {
            template = Template.VIDEOS
            contentType = ContentType.VIDEO
            section = "videos"
            sponsorName = sponsorOrDefault(meta.sponsor?.displayName)
            sendPageView(this)
        }
    }

    override fun trackFollow(contentType: ContentType, template: Template, name: String, path: String?) {
        AdobeContentTracker().apply {
            actionModule = ActionModule.SEE_MORE
            // Example: name "weather" gives the action "see more weather".
            trackAction("see more $name")
            this.contentType = contentType
            trackTemplate(template)
            addSectionsToAction(this, path)
            sendAction(this)
        }
    }

    override fun trackLiveEnd(meta: Meta) {
        // Latest news page view with HOME content type. Only the sponsor comes from meta.
        AnalyticsTagger().apply {
            template = Template.LATEST
            contentType = ContentType.HOME
            section = "latest news"
            sponsorName = sponsorOrDefault(meta.sponsor?.displayName)
            sendPageView(this)
        }
    }

    override fun trackCast(team: Team) {
        // Example: locale "Bay" and name "Hawks" give "bay hawks". A null locale gives " hawks"
        // with a leading space. The same string is both the action and the team value.
        val channelName = "${team.locale.orEmpty()} ${team.name.orEmpty()}".lowercase(Locale.getDefault())
        AdobeContentTracker().apply {
            trackAction(channelName)
            addContextData("nbcuots.team", channelName, isTagging = true)
            addContextData("nbcuots.league", team.league.orEmpty(), isTagging = true)
            addContextData("nbcuots.sport", team.sport.orEmpty(), isTagging = true)
            actionModule = ActionModule.TEAM_PICKER
            contentType = ContentType.HOME
            trackTemplate(Template.TOP_NEWS)
            addContextData("nbcuots.section", "top news", isTagging = false)
            sendAction(this)
        }
    }

    override fun trackSubscribe(liveEvent: LiveEvent?) {
        AdobeContentTracker().apply {
            actionModule = ActionModule.LIVE_MODULE
            // The live event title is used both as the action name and as the team value. A null
            // event gives "" for every field.
            trackAction(liveEvent?.title.orEmpty())
            addContextData("nbcuots.sport", liveEvent?.sport.orEmpty(), isTagging = true)
            addContextData("nbcuots.league", liveEvent?.league.orEmpty(), isTagging = true)
            addContextData("nbcuots.team", liveEvent?.title.orEmpty(), isTagging = true)
            contentType = ContentType.HOME
            addContextData("nbcuots.section", "top news", isTagging = false)
            trackTemplate(Template.TOP_NEWS)
            sendAction(this)
        }
    }

    override fun trackDismiss() {
        Logger.i("Track Completed successfully")
        tracker.e()
    }

    override fun trackTap(actionName: String, template: Template, contentType: ContentType, article: ArticleItem) {
        AdobeContentTracker().apply {
            actionModule = ActionModule.TEXT_SIZE
            // contentId comes from resolveArticleSponsor, and the sections come from the article's
            // path.
            trackAction(actionName)
            this.contentId = resolveArticleSponsor(article)
            contentTitle = article.title
            this.contentType = contentType
            trackTemplate(template)
            addSectionsToAction(this, article.path)
            sendAction(this)
        }
    }

    override fun trackComplete() {
        Logger.i("Track Buffer Completed")
        // Completes a buffer opened by trackStop and clears the flag, so trackScreenExit will not
        // complete it again.
        tracker.trackEvent(Media.Event.BufferComplete, videoMetadata?.mediaInfo, videoMetadata?.params)
        buffering = false
    }

    override fun trackMedia(meta: Meta, team: Team) {
        // Section landing view like trackMeta, plus the team's league, sport and title.
        AnalyticsTagger().apply {
            template = Template.SECTION_LANDING
            contentType = ContentType.SECTION
            sponsorName = sponsorOrDefault(meta.sponsor?.displayName)
            addContextData("nbcuots.league", team.league, isTagging = true)
            addContextData("nbcuots.sport", team.sport, isTagging = true)
            addContextData("nbcuots.team", team.title, isTagging = true)
            addSectionsToPageView(this, meta.path)
            sendPageView(this)
        }
    }

    override fun trackVideoPlayed(contentType: ContentType, template: Template, actionName: String, league: String, sport: String, path: String) {
        AdobeContentTracker().apply {
            // Date selector action. League and sport come from the caller as given.
            actionModule = ActionModule.DATE_SELECTOR
            trackAction(actionName)
            trackTemplate(template)
            addContextData("nbcuots.league", league, isTagging = true)
            addContextData("nbcuots.sport", sport, isTagging = true)
            this.contentType = contentType
            addSectionsToAction(this, path)
            sendAction(this)
        }
    }

    override fun trackFocus() {
        // FAST channel page view with a fixed section.
        AnalyticsTagger().apply {
            template = Template.FAST
            contentType = ContentType.FAST
            section = "fast channel"
            sendPageView(this)
        }
    }

    override fun trackRating(actionName: String) {
        AdobeContentTracker().apply {
            // Bottom navigation action carrying only the name.
            actionModule = ActionModule.BOTTOM_NAVIGATION
            trackAction(actionName)
            sendAction(this)
        }
    }

    override fun trackLiveEvent(meta: Meta) {
        // Latest videos page view with VIDEO content type. Only the sponsor comes from meta.
        AnalyticsTagger().apply {
            template = Template.LATEST
            contentType = ContentType.VIDEO
            section = "latest videos"
            sponsorName = sponsorOrDefault(meta.sponsor?.displayName)
            sendPageView(this)
        }
    }

    override fun trackMute() {
        // Ends the chapter started by trackError. No info or params are sent.
        tracker.trackEvent(Media.Event.ChapterComplete, null, null)
    }

    override fun trackClick(videoClickType: VideoClickType, secondsInPip: Long) {
        AdobeContentTracker().apply {
            actionModule = ActionModule.VIDEO_CLICK
            trackAction(videoClickType.toString())
            // Picture-in-picture location and seconds are attached only for PIP_X and PIP_OFF.
            // Other click types send only the action name.
            if (videoClickType == VideoClickType.PIP_X || videoClickType == VideoClickType.PIP_OFF) {
                addContextData("nbcuots.piplocation", PipLocation.OUTSIDE_APP.toString(), isTagging = false)
                addContextData("nbcuots.secondsinpip", secondsInPip.toString(), isTagging = false)
            }
            sendAction(this)
        }
    }

    override fun trackDownload(meta: Meta) {
        // Top news page view with HOME content type. Only the sponsor comes from meta.
        AnalyticsTagger().apply {
            template = Template.TOP_NEWS
            contentType = ContentType.HOME
            section = "top news"
            sponsorName = sponsorOrDefault(meta.sponsor?.displayName)
            sendPageView(this)
        }
    }

    override fun trackCustom(actionName: String) {
        AdobeContentTracker().apply {
            // Notification bar action with HOME content type.
            actionModule = ActionModule.NOTIFICATION_BAR
            trackAction(actionName)
            contentType = ContentType.HOME
            sendAction(this)
        }
    }

    /**
     * Built on the first playback call. Kotlin's default lazy mode is synchronized, so this runs
     * once even when called from several threads. The configuration event with app version and
     * player name is dispatched before the tracker is created, and the channel is set to
     * configUtils.baseUrl.
     */
    val tracker: MediaTracker by lazy {
        val videoMetaData = HashMap<String, String>()
        videoMetaData["media.appVersion"] = MobileCore.extensionVersion()
        videoMetaData["media.playerName"] = "ExoPlayer"

        mapOf("config.update" to videoMetaData).let { data ->
            Event.Builder("Configuration Update", "com.adobe.eventType.configuration", "com.adobe.eventSource.requestContent").apply {
                setEventData(data)
                MobileCore.dispatchEvent(this.build())
            }
        }

        mapOf("config.channel" to configUtils.baseUrl).let {
            Media.createTracker(it)
        }
    }

    companion object {
        /**
         * A null path adds nothing. One leading "/" is removed and up to three segments become
         * section, subsection and subsubsection. Example: "/news/local/city/more" gives news,
         * local and city, and "more" is dropped. "/news/" adds an empty subsection.
         */
        fun addSectionsToAction(contentTracker: AdobeContentTracker, path: String?) {
            if (path == null)
                return
            val sections = path.removePrefix("/").split("/")
            sections.getOrNull(0)?.let { section ->
                contentTracker.addContextData("nbcuots.section", section, isTagging = false)
                sections.getOrNull(1)?.let { sub ->
                    contentTracker.addContextData("nbcuots.subsection", sub, isTagging = false)
                    sections.getOrNull(2)?.let { subSub ->
                        contentTracker.addContextData("nbcuots.subsubsection", subSub, isTagging = false)
                    }
                }
            }
        }

        /**
         * Splits the path the same way as addSectionsToAction, except the first segment is set as
         * the tagger's section property instead of as context data.
         */
        fun addSectionsToPageView(tagger: AnalyticsTagger, path: String?) {
            if (path == null)
                return
            val sections = path.removePrefix("/").split("/")
            sections.getOrNull(0)?.let { section ->
                tagger.section = section
                sections.getOrNull(1)?.let { sub ->
                    tagger.addContextData("nbcuots.subsection", sub, isTagging = false)
                    sections.getOrNull(2)?.let { subSub ->
                        tagger.addContextData("nbcuots.subsubsection", subSub, isTagging = false)
                    }
                }
            }
        }

        /**
         * On phone builds league, sport and team are always added, even when null or blank.
         * Elsewhere each is added only when non-blank, because emptyTest is true only for
         * non-blank strings.
         */
        fun addSportsToPageView(anl: PageTagger, article: Article) {
            if (MarketUtils.isPhone) {
                anl.addContextData("nbcuots.league", article.league, isTagging = true)
                anl.addContextData("nbcuots.sport", article.sport, isTagging = true)
                anl.addContextData("nbcuots.team", article.team, isTagging = true)
            } else {
                val emptyTest = { s: String? -> !(s == null || s.isBlank()) }
                article.league.takeIf { emptyTest(it) }?.let {
                    anl.addContextData("nbcuots.league", it, isTagging = true)
                }
                article.sport.takeIf { emptyTest(it) }?.let {
                    anl.addContextData("nbcuots.sport", it, isTagging = true)
                }
                article.team.takeIf { emptyTest(it) }?.let {
                    anl.addContextData("nbcuots.team", it, isTagging = true)
                }
            }
        }
    }
}
