/*
 * Fans out map callbacks to several registered delegates. Each override passes its arguments
 * unchanged to every delegate, in the order they were added, so one map source can drive many
 * listeners. A delegate receives only the events that arrive after it was registered through
 * addDelegate.
 */
package ads.container

import com.wsi.mapsdk.map.WSIMapDelegate
import com.wsi.mapsdk.map.WSIMapGeoOverlay
import com.wsi.mapsdk.map.WSIMapRasterLayer
import com.wsi.mapsdk.map.WSIMapRasterLayerDataDisplayMode
import com.wsi.mapsdk.map.WSIMapRasterLayerTimeDisplayMode
import com.wsi.mapsdk.map.WSIRasterLayerLoopTimes

class MapDelegateBroadcaster : MapDelegate {
    /**
     * Insertion order is kept, and it is also the order in which delegates are notified.
     */
    internal val delegates: ArrayList<WSIMapDelegate> = arrayListOf()

    fun addDelegate(delegate: MapDelegate) {
        // The membership check uses equals, so registering the same delegate twice keeps a single
        // entry and it is not called twice per event.
        if (delegate !in delegates){
            delegates.add(delegate)
        }
    }
    override fun onActiveRasterLayerChanged(rasterLayer: WSIMapRasterLayer?) {
        // If a delegate throws, the loop stops and the delegates after it miss that event; the
        // same holds for every callback below.
        for (delegate in delegates) {
            delegate.onActiveRasterLayerChanged(rasterLayer)
        }
    }

    override fun onActiveRasterLayerDataDisplayModeChanged(mode: WSIMapRasterLayerDataDisplayMode?) {
        for (delegate in delegates) {
            delegate.onActiveRasterLayerDataDisplayModeChanged(mode)
        }
    }

    /**
     * Frame indexes and second-based times are forwarded as received, with no range checks here.
     */
    override fun onActiveRasterLayerTilesFrameChanged(
        startFrameIdx: Int,
        endFrameIdx: Int,
        currentStartTimeSec: Long,
        currentEndTimeSec: Long,
        loopTimes: WSIRasterLayerLoopTimes?
    ) {
        for (delegate in delegates) {
            delegate.onActiveRasterLayerTilesFrameChanged(
                startFrameIdx,
                endFrameIdx,
                currentStartTimeSec,
                currentEndTimeSec,
                loopTimes
            )
        }
    }

    /**
     * The message may be null and is passed on as is; the broadcaster does not handle the failure
     * itself.
     */
    override fun onActiveRasterLayerTilesUpdateFailed(errorMessage: String?) {
        for (delegate in delegates) {
            delegate.onActiveRasterLayerTilesUpdateFailed(errorMessage)
        }
    }

    override fun onActiveRasterLayerTimeDisplayModeChanged(mode: WSIMapRasterLayerTimeDisplayMode?) {
        for (delegate in delegates) {
            delegate.onActiveRasterLayerTimeDisplayModeChanged(mode)
        }
    }

    override fun onActveRasterLayerLoopTimesChanged(loopTimes: WSIRasterLayerLoopTimes?) {
        for (delegate in delegates) {
            delegate.onActveRasterLayerLoopTimesChanged(loopTimes)
        }
    }

    /**
     * With no delegates registered, this and every other callback does nothing.
     */
    override fun onDataCompleted() {
        for (delegate in delegates) {
            delegate.onDataCompleted()
        }
    }

    override fun onDataFailed(errorMessage: String?) {
        for (delegate in delegates) {
            delegate.onDataFailed(errorMessage)
        }
    }

    override fun onDataStartLoading() {
        for (delegate in delegates) {
            delegate.onDataStartLoading()
        }
    }

    override fun onGeoOverlayUpdateFailed(overlay: WSIMapGeoOverlay?) {
        for (delegate in delegates) {
            delegate.onGeoOverlayUpdateFailed(overlay)
        }
    }

    override fun onGeoOverlayUpdated(overlay: WSIMapGeoOverlay?) {
        for (delegate in delegates) {
            delegate.onGeoOverlayUpdated(overlay)
        }
    }

    override fun onTimeChanged(text: String?, dateSec: Long) {
        for (delegate in delegates) {
            delegate.onTimeChanged(text,dateSec)
        }
    }
}
