package mf

import android.graphics.drawable.Animatable
import com.cylara.frescoZoom.NbcZoomableDraweeView
import com.facebook.drawee.controller.BaseControllerListener

/**
 * Drawee controller listener of a zoomable view: zooming turns on once the final image is set (when the view
 * allows zooming) and off when the image is released.
 */
class ZoomListener(private val view: NbcZoomableDraweeView) : BaseControllerListener<Any>() {
    override fun onFinalImageSet(id: String?, imageInfo: Any?, animatable: Animatable?) {
        val controller = view.zoomableController ?: return
        if (view.isZoomingEnabled && !controller.isEnabled) {
            controller.setEnabled(true)
            view.updateBounds()
        }
    }

    override fun onRelease(id: String?) {
        view.zoomableController?.setEnabled(false)
    }
}
