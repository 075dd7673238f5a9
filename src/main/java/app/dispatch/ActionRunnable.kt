/*
 * Runs one deferred action chosen by an integer code, casting the untyped target and argument to
 * the types that code expects. Codes 0 to 3 forward to a consent callback, a dispatch queue or a
 * video renderer event dispatcher, or run a runnable that reports its failure to a future. Any
 * other code fills an analytics tag with visitor, device, time and consent values and dispatches
 * it as a track event. A mismatch between code and object types fails with a cast exception only
 * when run() executes.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.dispatch

import analytics.adobe.AnalyticsTagger
import app.analytics2.AnalyticsUtils
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.DispatchQueue
import androidx.media3.exoplayer.video.VideoRendererEventListener
import com.adobe.marketing.mobile.Audience
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.MobileCore
import com.cylara.news.analytics.adobe.AdobeAnalyticsManager
import com.cylara.news.analytics.adobe.MobileId
import com.cylara.news.analytics.adobe.OptStatus
import com.cylara.news.analytics.adobe.Orientation
import com.cylara.news.analytics.adobe.VisitorType
import com.cylara.news.news.HomePage
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import logging.Logger2
import tasks.TaskFuture
import analytics.adobe.AnalyticsTagger as TrackingView
import util.isLandscape
import util.isTablet

/**
 * Although target and argument are nullable, every branch casts both to non-null types, so a null
 * in either fails at run time.
 */
class ActionRunnable(val action: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        when (action) {
            0 -> (target as OTCallback).onSuccess(argument as OTResponse)
            // The runnable is dispatched with EmptyCoroutineContext as its context.
            1 -> (target as DispatchQueue).dispatchAndEnqueue(kotlin.coroutines.EmptyCoroutineContext, (argument as Runnable))
            2 -> (target as VideoRendererEventListener.EventDispatcher).decoderReleased(
                (argument as String)
            )
            // Only Exception subclasses are caught, so an Error thrown by the runnable propagates
            // without being set on the owner. The argument must really be a RunningTask; otherwise
            // the cast in the handler throws and replaces the original exception.
            3 -> {
                val runnable = (target as Runnable)
                val task2 = (argument as TaskFuture.Task2)
                try {
                    runnable.run()
                }catch (e: Exception) {
                    // report the failure to the owning future before rethrowing
                    (task2 as TaskFuture.RunningTask).owner.setException(e)
                    throw e
                }

            }
            else -> {
                // Any code other than 0 to 3 lands here, so the target must be the analytics
                // manager.
                val analyticsManager = (target as AdobeAnalyticsManager)
                val tag: AnalyticsTagger = (argument as TrackingView)
                AnalyticsUtils.usLocale.let { locale ->
                    analyticsManager.configUtils.appConfig?.run {
                        tag.put("nbcuots.businessunit", businessUnit, true)
                        tag.put("nbcuots.callsign", callSign, false)
                        tag.put("nbcuots.division", division, false)
                        tag.put("nbcuots.server", this.serverName, false)
                        tag.put("nbcuots.rsid", reportSuite, false)
                    }

                    // The visitor id tag is filled from preferences.languageTag and sent as an
                    // empty string when that is null.
                    tag.put("nbcuots.scvisitorid", analyticsManager.preferences.languageTag.orEmpty(), false)
                    val visitorType = if (analyticsManager.returningVisitor) VisitorType.OLD else VisitorType.NEW
                    tag.put("nbcuots.visitortype", visitorType.toString(), false)

                    tag.put("nbcuots.timesvisited", analyticsManager.visitCount.toString(), false)

                    // daysSinceLastVisit is converted by AnalyticsUtils.toVisitTime and then sent
                    // as text.
                    val sinceLastVisit = AnalyticsUtils.toVisitTime(analyticsManager.daysSinceLastVisit)
                    tag.put("nbcuots.sincelastvisit", sinceLastVisit.toString(), false)

                    val mobileId = if(isTablet(analyticsManager.context)) MobileId.TABLET else MobileId.PHONE
                    tag.put("nbcuots.mobileid", mobileId.toString(), false)

                    tag.put("nbcuots.mobileuseragent", "Android", false)

                    tag.put("nbcuots.appversion", "7.13", false)

                    // EEEE gives the full day name in the locale from AnalyticsUtils.usLocale,
                    // e.g. Monday.
                    val dayOfWeek = SimpleDateFormat("EEEE", locale).format(Date())
                    tag.put("nbcuots.day" , dayOfWeek, false)

                    val hour = AnalyticsUtils.currentTimeSlot()
                    tag.put("nbcuots.hour", hour, false)

                    // hh is the 12-hour clock, so 14:05 is written as 02:05 with no AM/PM marker.
                    val formattedTime = SimpleDateFormat("hh:mm", locale).format(Date())
                    tag.put("nbcuots.minute", formattedTime, false)

                    val homePage = HomePage.fromValue(analyticsManager.homePageName)
                    // The when has no else, so it compiles only while these five branches cover
                    // every HomePage value; a new value needs a branch here.
                    val homeScreen = when (homePage) {
                        HomePage.WEATHER -> "weather"
                        HomePage.VIDEO -> "video"
                        HomePage.SCORES -> "scores"
                        HomePage.NEWS -> "news"
                        HomePage.FAST_CHANNEL -> "fast channel"
                    }
                    tag.put("nbcuots.homescreen", homeScreen, false)

                    val context = analyticsManager.context
                    val orientation = if(isLandscape(context)) Orientation.LANDSCAPE else Orientation.PORTRAIT
                    tag.put("nbcuots.orientation", orientation.toString(), false)

                    val isInitialized = analyticsManager.featureFlags.isInitialized(context)
                    val isGdprApplicable = analyticsManager.featureFlags.isGdprApplicable(context)
                    // OPTED_IN only when the flags report both initialized and GDPR-applicable;
                    // either one false gives OPTED_OUT.
                    val locationStatus = if(isInitialized && isGdprApplicable) OptStatus.OPTED_IN else OptStatus.OPTED_OUT
                    tag.put("nbcuots.locationstatus", locationStatus.toString(), false)

                    // Reflects whether the app may show notifications at all, as reported by
                    // NotificationManagerCompat for this context.
                    val pushNotificationStatus =
                        if (NotificationManagerCompat.from(context).areNotificationsEnabled())
                            OptStatus.OPTED_IN
                        else OptStatus.OPTED_OUT
                    tag.put("nbcuots.pushstatus", pushNotificationStatus.toString(), false)

                    tag.put("nbcuots.platform", "app", false)

                    val paramsMap = tag.params

                    // The page name slot of the log line receives an empty string; only the params
                    // map carries data.
                    Logger2.logLevel.log("Page Name = %s, Context Data = %s", "", paramsMap.toString())
                    Audience.a(paramsMap)
                    // The event carries an empty state and the collected tag params under the
                    // contextdata key.
                    val eventData = HashMap<String, Any>().apply {
                        put("state", "")
                        put("contextdata", paramsMap)
                    }
                    // These name, type and source strings mark the event as a generic track
                    // request when it is dispatched through MobileCore.
                    val eventBuilder = Event.Builder(
                        "Analytics Track",
                        "com.adobe.eventType.generic.track",
                        "com.adobe.eventSource.requestContent"
                    )
                    eventBuilder.setEventData(eventData)
                    MobileCore.dispatchEvent(eventBuilder.build())
                }
            }
        }
    }
}
