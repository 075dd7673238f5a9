/*
 * Picks one of three branches by caseId and casts receiver and argument to the types that branch
 * expects, so a wrong pairing of caseId and arguments fails with a cast error when run. Case 0
 * hands a String and a Violation to FragmentStrictMode.a. Case 1 reports an exception as an audio
 * sink error. Case 2 adds fields to an analytics params map and submits it as a track event. Any
 * other value fetches a wallet URL and posts the outcome to the activity's LiveData.
 */
package dispatch

import android.net.Uri
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.fragment.app.strictmode.a
import androidx.lifecycle.MutableLiveData
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import app.analytics2.AnalyticsUtils
import app.analytics2.ParamsMap
import com.adobe.marketing.mobile.Audience
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.MobileCore
import com.cylara.news.analytics.adobe.AdobeAnalyticsManager
import com.cylara.news.analytics.adobe.MobileId
import com.urbanairship.UALog
import com.urbanairship.UAirship
import com.urbanairship.actions.WalletLoadingActivity
import com.urbanairship.http.RequestException
import kotlin.collections.f_2
import logging.Logger2
import com.urbanairship.http.Request
import app.analytics3.AdobeContentTracker as ActionEvent
import app.analytics2.ParamsMap as TrackingEvent
import util.isTablet

/**
 * Runs one of several tasks, selected by [caseId], on [receiver] and [argument].
 */
class ActionTrackingRunnable(
    val caseId: Int,
    val receiver: Any?,
    val argument: Any?
) : Runnable {

    override fun run() {
        // Any caseId other than 0, 1 or 2, including negative values, takes the else branch, which
        // needs a WalletLoadingActivity receiver and a Uri argument.
        when (caseId) {
            0 -> {
                FragmentStrictMode.a(receiver as String, argument as Violation)
            }
            1 -> {
                (receiver as AudioRendererEventListener.EventDispatcher).audioSinkError(
                    argument as Exception
                )
            }
            2 -> {
                val adobeAnalyticsManager = receiver as AdobeAnalyticsManager
                // Because the ActionEvent is assigned to a ParamsMap, the same object receives all
                // the keys added below.
                val paramsMap: ParamsMap = argument as ActionEvent
                val adobe = adobeAnalyticsManager.configUtils.appConfig
                // Division, business unit and call sign are added only when an app config exists;
                // otherwise this branch leaves those keys unset.
                if (adobe != null) {
                    paramsMap.put("nbcuots.division", adobe.division, false)
                    paramsMap.put("nbcuots.businessunit", adobe.businessUnit, true)
                    paramsMap.put("nbcuots.callsign", adobe.callSign, false)
                }
                val visitorId = adobeAnalyticsManager.preferences.languageTag
                // A null value is stored as an empty string, so this key is present on every
                // event.
                paramsMap.put("nbcuots.scvisitorid", visitorId ?: "", false)
                val locale = AnalyticsUtils.usLocale
                val context = adobeAnalyticsManager.context
                // isTablet chooses between TABLET and PHONE, and the enum's toString value is what
                // gets stored.
                val mobileId = if (isTablet(context)) MobileId.TABLET else MobileId.PHONE
                paramsMap.put("nbcuots.mobileid", mobileId.toString(), false)
                paramsMap.put("nbcuots.mobileuseragent", "Android", false)
                paramsMap.put("nbcuots.appversion", "7.13", false)
                paramsMap.put("nbcuots.platform", "app", false)
                // The String cast throws if the caller did not put an action name under this key,
                // so it must be set before this runs.
                val loggedActionName = (paramsMap as TrackingEvent).params["nbcuots.actionname"] as String
                val contextData = paramsMap.params
                Logger2.shared.debug("Action Name = %s, Context Data = %s", loggedActionName, contextData.toString())
                val actionName = (paramsMap as TrackingEvent).params["nbcuots.actionname"] as String
                MobileCore.a
                val eventData = HashMap<String, Any?>()
                eventData["action"] = actionName
                eventData["contextdata"] = contextData
                // These event name, type and source strings make up the track request that is
                // built and passed to MobileCore.b.
                val builder = Event.Builder(
                    "Analytics Track",
                    "com.adobe.eventType.generic.track",
                    "com.adobe.eventSource.requestContent"
                )
                builder.d(eventData)
                MobileCore.b(builder.a())
                // The same context data map that went into the track event is also passed to
                // Audience.a.
                Audience.a(contextData)
            }
            else -> {
                val activity = receiver as WalletLoadingActivity
                val checkoutUri = argument as Uri
                // Each outcome of this branch is delivered through postValue, which may be called
                // off the main thread, so this runnable can run on a worker thread.
                val result: MutableLiveData<WalletLoadingActivity.a_2> = activity.c
                try {
                    UALog.d("Runner starting")
                    val session = UAirship.j().o.b
                    val request = Request(checkoutUri, "GET", null, null, f_2.D(), false)
                    val responseParser = androidx.constraintlayout.core.state.d_2(7)
                    val body = (session as com.urbanairship.http.a_2).b(request, responseParser).b
                    // A non-null body is parsed as a Uri and posted with no error. A null body
                    // posts an empty result so the observer can still finish.
                    if (body != null) {
                        result.postValue(WalletLoadingActivity.a_2(Uri.parse(body as String), null))
                    } else {
                        UALog.w("No result found for Wallet URL, finishing action.")
                        result.postValue(WalletLoadingActivity.a_2(null, null))
                    }
                } catch (e: RequestException) {
                    // Only RequestException is caught and posted with a null Uri. Other exceptions
                    // propagate out of run.
                    result.postValue(WalletLoadingActivity.a_2(null, e))
                }
            }
        }
    }
}
