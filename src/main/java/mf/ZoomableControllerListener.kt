/*
 * Only transform changes matter here: each one invalidates the view so it draws again with the new
 * matrix, while the begin and end of a gesture do nothing.
 */
package mf

import android.graphics.Matrix
import com.cylara.frescoZoom.NbcZoomableDraweeView
import nf.ZoomableController

/** Redraws the zoomable view whenever its controller's transform changes. */
class ZoomableControllerListener(private val view: NbcZoomableDraweeView) : ZoomableController.Listener {
    override fun onTransformBegin(transform: Matrix) {}

    override fun onTransformChanged(transform: Matrix) {
        view.invalidate()
    }

    override fun onTransformEnd(transform: Matrix) {}
}
