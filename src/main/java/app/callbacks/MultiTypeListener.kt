/*
 * Implements several unrelated callback interfaces in one class, and each method casts the shared
 * target to the type its interface needs. Only apply reads kind: 3 builds an RxJava chain for
 * campaign content, 5 encodes a session event to bytes, 8 and the else branch forward to layer and
 * touch-stream helpers, and 9 sorts the features in a pair. Each use must be paired with a
 * matching target, because a mismatch throws ClassCastException at the cast.
 */
package app.callbacks

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.View
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.preference.Preference
import app.config.TopNavItem
import app.consent.banner.VendorListFragment
import campaigns.CampaignContentFilter
import campaigns.CampaignContentMapper
import campaigns.CampaignRepository
import campaigns.StateHolder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.internal.firebase.inappmessaging.v1.CampaignProto
import com.cylara.news.settings.DebugPreferenceFragment
import com.weather.pangea.event.MapTouchEvent
import com.weather.pangea.geom.LatLngBounds
import com.weather.pangea.layer.data.AbstractDataLayer
import com.weather.pangea.map.ItemTouchStreams
import com.weather.pangea.model.feature.Feature
import com.weather.pangea.render.graphics.LayerWrapper
import emission.Emitter
import emission.EmitterSource
import eventstore.ResultSource
import inject.LazyValue
import inject.ValueProvider
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.mixed.MaybeFlatMapObservable
import io.reactivex.internal.operators.single.SingleResumeNext
import logging.Logger2
import mapping.EventMapper
import mapping.EventPredicate
import refresh.RefreshListener
import rxmaybe.SingleToMaybe
import rxobservable.ObservableMatchSingle
import rxobservable.ObservableWithFunction
import rxsingle.SingleWithCallback
import rxsingle.SingleWithConsumer
import sessions.SessionEvent
import sessions.SessionEvents
import synchronization.SyncGuard

class MultiTypeListener(val target: Any, val kind: Int) :
    InputConnectionCompat.OnCommitContentListener,
    SyncGuard.Block,
    EventMapper,
    LazyValue.Handler,
    RefreshListener,
    TabLayoutMediator.TabConfigurationStrategy,
    Preference.OnPreferenceClickListener,
    EventPredicate,
    EmitterSource {

    override fun execute(): Any? = (target as ResultSource<*>).fetchResult()

    /**
     * Returns true only when any read permission the flags ask for was granted and the view used
     * the whole payload. performReceiveContent returns the part nobody used, so null means nothing
     * was left over. If requestPermission throws, the result is false and no content is built.
     */
    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean =
        ((flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) == 0 || runCatching { inputContentInfo.requestPermission() }.isSuccess) &&
            androidx.core.view.ContentInfoCompat.Builder(android.content.ClipData(inputContentInfo.description, android.content.ClipData.Item(inputContentInfo.contentUri)), androidx.core.view.ContentInfoCompat.SOURCE_INPUT_METHOD)
                .setLinkUri(inputContentInfo.linkUri).setExtras(opts).build().let { androidx.core.view.ViewCompat.performReceiveContent(target as View, it) == null }

    override fun subscribeLayer(emitter: Emitter) {
        val wrapper = target as LayerWrapper
        val callback = androidx.media3.exoplayer.audio.e_2(4, wrapper, emitter)
        emitter.bind(wrapper.b.a(callback))
    }

    override fun refreshSearch() {
        (target as VendorListFragment).vendorViewModel().applyFilter()
    }

    override fun assignValue(provider: ValueProvider) {
        (target as StateHolder<Any?>).value = provider.get()
    }

    override fun apply(o: Any?): Any? = when (kind) {
        3 -> {
            val repository = target as CampaignRepository
            val content = o as CampaignProto.ThickContent
            val result: Maybe<*>
            // Content for which D() is true is emitted as it is, with no stored-id lookup.
            if (content.D()) {
                result = Maybe.just(content)
            } else {
                val idStore = repository.idStore
                // Id of whichever payload the campaign carries
                val activityId = if (content.E() == CampaignProto.ThickContent.PayloadCase.VANILLA_PAYLOAD) {
                    content.H().B()
                } else {
                    content.C().B()
                }
                // The chain built below loads stored entries, flattens them into an observable,
                // maps each one and compares the results with activityId through
                // Functions.equalsWith.
                val stored = idStore.load()
                val storedStage = io.reactivex.internal.operators.maybe.a_2(stored, androidx.media3.common.e_2(6))
                val observable = MaybeFlatMapObservable(storedStage, androidx.media3.common.f_2(8))
                val mapped = ObservableWithFunction(observable, androidx.media3.common.g_2(6))
                // A null id throws here, before the matcher is built, so no chain is returned for
                // it.
                if (activityId == null) {
                    throw NullPointerException("element is null")
                }
                val matched = ObservableMatchSingle(mapped, Functions.equalsWith(activityId))
                val withCallback = SingleWithCallback(matched, CampaignContentMapper())
                val fallback = Single.just(false)
                // Any error from the match or callback stages is replaced by Single.just(false),
                // so a failed lookup goes on as a false result instead of an error.
                val resumed = SingleResumeNext(withCallback, Functions.justFunction(fallback))
                val withConsumer = SingleWithConsumer(resumed, CampaignContentFilter(content, 1))
                val asMaybe = SingleToMaybe(withConsumer, androidx.media3.common.b_2(7))
                result = io.reactivex.internal.operators.maybe.a_2(asMaybe, BannerActionHandler(content, 5))
            }
            result
        }
        5 -> {
            val event = o as SessionEvent
            // The encoded text is logged at debug level first and then returned as bytes.
            val encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
            Log.d("EventGDTLogger", "Session Event: " + encoded)
            encoded.toByteArray(gt.a_2.b)
        }
        8 -> AbstractDataLayer.d(target as AbstractDataLayer, o as List<*>)
        9 -> {
            val handler = target as com.weather.pangea.layer.overlay.h_2
            // Only the pair's first element, which may be null, goes through the handler's sort;
            // the second is carried into the new Pair unchanged.
            val pair = o as Pair<*, *>
            val first = pair.first as List<Feature>?
            Pair.create(handler.b.sort(first), pair.second)
        }
        else -> ItemTouchStreams.d(target as ItemTouchStreams, o as MapTouchEvent)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val debugPreferenceFragment = target as DebugPreferenceFragment
        try {
            // The activity class is looked up by name at runtime. If it is absent, Class.forName
            // throws, the error is logged and the click returns false.
            val newIntent = Intent(debugPreferenceFragment.context, Class.forName("com.cylara.news.debug.ui.activity.StyleGuideActivity"))
            debugPreferenceFragment.startActivity(newIntent)
        } catch (e: Exception) {
            Logger2.instance.error(e, "Error launching style guide activity")
            return false
        }
        return true
    }

    /**
     * A feature passes only when its bounds intersect the target bounds.
     */
    override fun test(feature: Any?): Boolean = (feature as Feature).getBounds().intersects((target as LatLngBounds))

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // position indexes straight into the target list, so the list needs an entry for every
        // tab, and each entry must be a TopNavItem.
        tab.setText(((target as List<*>)[position] as TopNavItem).title)
    }
}
