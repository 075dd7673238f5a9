/*
 * A Fresco drawee view that draws its image through a zoomable controller's transform and routes
 * touches to a gesture detector and that controller. The init block builds the hierarchy and
 * installs an AnimatedZoomableController. Each layout pass then pushes the image and view
 * rectangles into the controller through updateBounds. onDraw concatenates the controller's matrix
 * before the normal drawee drawing. The ScrollingView methods report the controller's scroll
 * figures, so scroll indicators and scrolling parents follow the zoom. Swapping drawee controllers
 * moves zoomListener from the old controller to the new one.
 */
package com.cylara.frescoZoom

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.view.ScrollingView
import com.facebook.drawee.view.SimpleDraweeView
import mf.ZoomListener
import mf.ZoomableControllerListener
import nf.AnimatedZoomableController
import nf.BaseZoomableController
import nf.ZoomableController
import of.DefaultZoomBoundsProvider
import of.GestureListener
import of.ZoomBoundsProviderAdapter

/** DraweeView that supports transform-based zooming and panning.  */
class NbcZoomableDraweeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) :
    SimpleDraweeView(context, attrs), ScrollingView {
    /**
     * Reused on every layout. imageBounds holds the root drawable's bounds after mapping through a
     * matrix, and viewBounds is the view's own rectangle from the origin.
     */
    val imageBounds = RectF()
    val viewBounds = RectF()

    /**
     * Specifies whether touch events should be intercepted while zoomed.
     * Default is true.
     */
    var allowTouchInterceptionWhileZoomed = true

    private var lastController: o4.a_2? = null

    /**
     * The setter is private, so outside code must go through setZoomableController, which also
     * moves the listener across.
     */
    var zoomableController: ZoomableController? = null
        private set
    /**
     * The setter forwards the flag straight to the current controller. The controller is non-null
     * from init onward, so the !! holds once construction ends.
     */
    var isZoomingEnabled = true
        set(enabled) {
            field = enabled
            zoomableController!!.setEnabled(enabled)
        }
    /**
     * Built around this view. replaceController registers it on each new drawee controller of type
     * j4.a_2, and _removeController detaches it again.
     */
    val zoomListener = ZoomListener(this)
    /**
     * When true, onTouchEvent skips both the gesture detector and the zoomable controller, leaving
     * touches to SimpleDraweeView alone.
     */
    private var dialtoneEnabled = false
    private val zoomableControllerListener = ZoomableControllerListener(this)
    private val gestureListener = GestureListener()
    private val gestureDetector: GestureDetector

    /**
     * Builds a hierarchy builder from resources and the XML attributes, then applies its aspect
     * ratio and hierarchy. It runs in init before any zoom controller exists.
     */
    fun c(context: Context, attrs: AttributeSet?) {
        val gdBuilder = n4.b_2(context.getResources())
        gdBuilder.l = m4.q_2.h_2.a
        n4.c_2.d(gdBuilder, context, attrs)
        setAspectRatio(gdBuilder.c)
        setHierarchy(gdBuilder.a())
    }

    /**
     * All six scroll metrics come from the zoomable controller rather than the view's own scroll
     * state, so they change as the image is zoomed or panned.
     */
    override fun computeHorizontalScrollExtent(): Int {
        return zoomableController!!.computeHorizontalScrollExtent()
    }

    override fun computeHorizontalScrollOffset(): Int {
        return zoomableController!!.computeHorizontalScrollOffset()
    }

    override fun computeHorizontalScrollRange(): Int {
        return zoomableController!!.computeHorizontalScrollRange()
    }

    override fun computeVerticalScrollExtent(): Int {
        return zoomableController!!.computeVerticalScrollExtent()
    }

    override fun computeVerticalScrollOffset(): Int {
        return zoomableController!!.computeVerticalScrollOffset()
    }

    override fun computeVerticalScrollRange(): Int {
        return zoomableController!!.computeVerticalScrollRange()
    }

    /**
     * Sets a new zoomable controller.
     * <br></br><br></br>Default zoomable controller used is of <code>AnimatedZoomableController</code> type. You may
     * use this method to override it.
     */
    fun setZoomableController(zoomableController: ZoomableController) {
        // The old controller's listener is cleared so it can no longer call back into this view.
        // The new controller gets no bounds here; it receives them on the next layout pass through
        // updateBounds.
        this.zoomableController!!.setListener(null)
        this.zoomableController = zoomableController
        zoomableController.setListener(zoomableControllerListener)
    }

    fun setIsLongpressEnabled(enabled: Boolean) {
        this.gestureDetector.setIsLongpressEnabled(enabled)
    }

    fun setIsDialtoneEnabled(isDialToneEnabled: Boolean) {
        dialtoneEnabled = isDialToneEnabled
    }

    /**
     * Sets a custom tap listener on the built-in gesture listener.
     */
    fun setTapListener(tapListener: GestureDetector.SimpleOnGestureListener) {
        gestureListener.tapListener = tapListener
    }

    /**
     * Sets a new drawee controller.
     */
    override fun setController(controller: o4.a_2?) {
        // Detaching first means the old controller loses zoomListener before zooming is switched
        // off. The new controller is then installed with zoomListener attached.
        replaceController(null)
        zoomableController!!.setEnabled(false)
        replaceController(controller)
    }

    /**
     * Unlike setController, this leaves the zoom enabled state untouched. Only controllers of type
     * j4.a_2 get zoomListener attached.
     */
    fun replaceController(newController: o4.a_2?) {
        val oldController: o4.a_2? = getController()
        _removeController(oldController)
        if (newController is j4.a_2) {
            newController.e(zoomListener)
        }
        lastController = null
        super.setController(newController)
    }

    /**
     * Handles two listener layouts. For a ForwardingControllerListener, the zoomListener slot in
     * its list is set to null while holding that listener's lock, so the list keeps its size.
     * Otherwise, the field is cleared only when it is zoomListener itself, and other listeners are
     * left alone.
     */
    private fun _removeController(oldController: o4.a_2?) {
        if (oldController is j4.a_2) {
            val pipelineDraweeControllerListener =
                oldController.d

            if(pipelineDraweeControllerListener is com.facebook.drawee.controller.ForwardingControllerListener<*>){
                synchronized(pipelineDraweeControllerListener){
                    val index = pipelineDraweeControllerListener.a.indexOf(zoomListener)
                    // indexOf gives -1 when zoomListener is not in the list, and then nothing is
                    // changed.
                    index.takeIf { it != -1 }
                        ?.also {
                            pipelineDraweeControllerListener.a[it] = null
                        }
                }
                // Returning here skips the direct-equality check, which only applies when the
                // field is not a forwarding listener.
                return@_removeController
            }

            if(pipelineDraweeControllerListener == zoomListener) {
                oldController.d = null
            }
        }
    }


    /**
     * The hierarchy must be an n4.a_2 with a non-null root, or the cast or !! throws. rootBounds.l
     * receives the matrix m4.h_2.d, and the root's bounds are then mapped through it into
     * imageBounds. viewBounds is simply the size, for example (0, 0, 1080, 720) for a 1080×720
     * view.
     */
    fun updateBounds() {
        val genericDraweeHierarchy = getHierarchy() as n4.a_2
        val rootBounds: m4.h_2? = genericDraweeHierarchy.f
        val transform = m4.h_2.d
        rootBounds!!.l(transform)
        imageBounds.set(rootBounds.getBounds())
        transform.mapRect(imageBounds)
        viewBounds.set(0f, 0f, getWidth().toFloat(), getHeight().toFloat())
        zoomableController!!.setImageBounds(imageBounds)
        zoomableController!!.setViewBounds(viewBounds)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        (zoomableController as? AnimatedZoomableController)?.reset()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The save keeps the zoom matrix confined to this draw, and the concat makes the drawee
        // content appear zoomed and panned.
        val saveCount = canvas.save()
        canvas.concat(zoomableController!!.getTransform())
        try {
            super.onDraw(canvas)
        } catch (e: Exception) {
            val controller = this.controller
            // When the drawee controller is a j4.a_2 with a non-null i, the failure is rethrown
            // wrapped with that value in the message. Otherwise the original exception propagates.
            if (controller != null && controller is j4.a_2) run {
                val callerContext = controller.i
                if (callerContext != null) {
                    throw RuntimeException(
                        String.format(
                            "Exception in onDraw, callerContext=%s",
                            callerContext.toString()
                        ), e
                    )
                }
            }
            throw e
        }
        canvas.restoreToCount(saveCount)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateBounds()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Intercept all touch events (while zoomed in) in case a scrollable parent wants to steal
        // our touches.
        if (!dialtoneEnabled) {
            // Order matters: the gesture detector (taps, long press) sees each event first, then
            // the zoom controller, then the base view.
            if (gestureDetector.onTouchEvent(event)) {
                return true
            }
        }
        if (!dialtoneEnabled) {
            if (zoomableController!!.onTouchEvent(event)) {
                // Parent interception is blocked only when interception is disallowed by the flag
                // and the transform is not the identity, meaning the image is zoomed or panned.
                if (!allowTouchInterceptionWhileZoomed) {
                    if (!zoomableController!!.isIdentity()) {
                        getParent().requestDisallowInterceptTouchEvent(true)
                    }
                }
                return true
            }
        }
        if (super.onTouchEvent(event)) {
            return true
        }
        // None of our components reported that they handled the touch event. Upon returning false
        // from this method, our parent won't send us any more events for this gesture, so the
        // gesture is cancelled in our detectors.
        val cancelEvent = MotionEvent.obtain(event)
        cancelEvent.setAction(MotionEvent.ACTION_CANCEL)
        gestureDetector.onTouchEvent(cancelEvent)
        zoomableController!!.onTouchEvent(cancelEvent)
        // The copy from obtain is recycled after both detectors see it. The caller's original
        // event is left unmodified.
        cancelEvent.recycle()
        return false
    }

    /**
     * Runs after all property initializers, so the listeners already exist. The listener is
     * assigned directly because setZoomableController would dereference the still-null controller.
     * gestureDetector is a val without an initializer, so it must be assigned here.
     */
    init {
        c(context, attrs)
        val animatedController: BaseZoomableController =
            AnimatedZoomableController(ZoomBoundsProviderAdapter(DefaultZoomBoundsProvider()))
        zoomableController = animatedController
        animatedController.listener = zoomableControllerListener
        gestureDetector = GestureDetector(getContext(), gestureListener)
    }
}
