/*
 * One class serves as many unrelated callbacks, each method casting target to the object its call
 * site supplies and forwarding the event to it. Only apply consults type: 3 builds a paged list
 * result, 9 clusters map features, and any other value maps a long-touch event through
 * ItemTouchStreams. The other methods ignore type, so an instance works only for the callback
 * whose cast matches its target.
 */
package app.callbacks

import android.content.Intent
import android.content.IntentSender
import android.util.Pair
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.arch.core.util.Function
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.ListenerSet
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.exoplayer.offline.ProgressiveDownloader
import androidx.paging.PageKeyedDataSource
import androidx.preference.Preference
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.consent.banner.VendorListFragment
import app.keyboard.ValueProvider
import callbacks.ConsentCallbacks
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.cylara.news.news.draneren.DraneRenFragment
import com.cylara.news.settings.DebugPreferenceFragment
import com.weather.pangea.event.MapLongTouchEvent
import com.weather.pangea.geom.ScreenBounds
import com.weather.pangea.internal.LogUtil
import com.weather.pangea.layer.overlay.f_2
import com.weather.pangea.layer.overlay.h_2
import com.weather.pangea.map.ItemTouchStreams
import com.weather.pangea.render.graphics.LayerWrapper
import com.weather.pangea.renderer.v2.Layer
import functions.EventMapper
import functions.EventPredicate
import holder.ValueHolder
import logging.Logger2
import pagination.Callback2
import tasks.FailureListener
import wrapper.ValueWrapper
import java.util.Collections

/**
 * Shared callback for several call sites. The [target] holds the object each callback
 * works on; [type] selects the behaviour of [apply].
 */
class DispatchingCallback(val target: Any?, val type: Int) :
    ListenerSet.Event<Player.Listener>, CacheWriter.ProgressListener, Function<Any?, Any?>,
    SwipeRefreshLayout.OnRefreshListener, Preference.OnPreferenceClickListener,
    FailureListener, ConsentCallbacks.RefreshListener, ValueProvider,
    EventPredicate<Layer>, EventMapper<Any?, Any?> {

    /**
     * Each call wraps the holder's current value in a new ValueWrapper, so the value is read at
     * call time, not at construction.
     */
    override fun provide(): Any = ValueWrapper((target as ValueHolder).value)

    // Used both as a Function and as an EventMapper.
    override fun apply(o: Any?): Any? = when (type) {
        TYPE_PAGED_LIST -> PageKeyedDataSource.c(
            o as List<*>,
            target as Callback2
        )
        // The input pair is (features, screen bounds); only the zoom of the bounds feeds the
        // clustering, and the same bounds are passed through in the output pair.
        TYPE_CLUSTER_FEATURES -> {
            val factory = target as h_2
            val pair = o as Pair<*, *>
            val features = pair.first as Collection<*>
            val sb = pair.second as ScreenBounds
            val zoom = sb.zoom
            val result = try {
                factory.c.a(zoom, features)
            } catch (e: InterruptedException) {
                LogUtil.d(
                    "FeatureFilterPipeline",
                    "Got interrupted when clustering features"
                )
                // Catching InterruptedException clears the interrupt flag, so it is restored for
                // code further up to see; an empty result built from two empty lists then stands
                // in for the clustering output.
                Thread.currentThread().interrupt()
                f_2.a_2(
                    Collections.emptyList(),
                    Collections.emptyList()
                )
            }
            Pair.create(result, sb)
        }
        else -> {
            // Also reached by any type other than 3 and 9, so target must then be an
            // ItemTouchStreams and o a MapLongTouchEvent.
            ItemTouchStreams.b(
                target as ItemTouchStreams,
                o as MapLongTouchEvent
            )
        }
    }

    override fun refreshSettings() {
        (target as VendorListFragment).apply {
            viewModel.reload()
        }
    }

    override fun invoke(listener: Player.Listener) {
        SimpleBasePlayer.y(target as SimpleBasePlayer.State, listener)
    }

    override fun onFailure(e: Exception) {
        val activityResultLauncher = target as ActivityResultLauncher<IntentSenderRequest>
        // ResolvableApiException is tested first because it is a subclass of ApiException; in the
        // reverse order its branch would never run. Exceptions of other kinds are ignored.
        when (e) {
            is ResolvableApiException -> {
                // The failure can be resolved by the user through the provided intent.
                try {
                    val intentSender = e.resolution
                    activityResultLauncher.launch(
                        IntentSenderRequest.Builder(intentSender).build()
                    )
                } catch (sendEx: IntentSender.SendIntentException) {
                    // A failed launch is logged, not rethrown, so this failure callback does not
                    // throw for it.
                    Logger2.logger.logException(sendEx)
                }
            }

            is ApiException -> {
                // Only launched when the status carries a resolution.
                try {
                    e.status.resolution?.let { intentSender ->
                        activityResultLauncher.launch(
                            IntentSenderRequest.Builder(intentSender).build()
                        )
                    }
                } catch (sendEx: IntentSender.SendIntentException) {
                    Logger2.logger.logException(sendEx)
                }
            }
        }
    }

    override fun onPreferenceClick(preference: Preference) = (target as DebugPreferenceFragment)
        .run {
            // requireContext throws if the fragment is detached; that and any failure to start the
            // activity are caught, logged and turned into false, meaning the click was not
            // handled.
            try {
                requireContext()
                startActivity(
                    Intent()
                )
                true
            } catch (e: Exception) {
                Logger2.logger.logError(
                    e,
                    "Error launching network debug screen"
                )
                false
            }
        }

    override fun onProgress(requestLength: Long, bytesCached: Long, newBytesCached: Long) {
        ProgressiveDownloader.a(
            target as ProgressiveDownloader,
            requestLength,
            bytesCached,
            newBytesCached
        )
    }

    override fun onRefresh() {
        (target as DraneRenFragment).apply {
            viewModel.refresh(args)
        }
    }

    /**
     * The layer argument is not read; the result is the negation of the wrapper's f flag, the same
     * for every layer.
     */
    override fun test(layer: Layer): Boolean = !(target as LayerWrapper).f

    companion object {
        private const val TYPE_PAGED_LIST = 3
        private const val TYPE_CLUSTER_FEATURES = 9
    }
}
