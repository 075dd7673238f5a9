// Stands for the short member names the zoomable drawee view calls on Fresco classes, each handing on to the
// real Fresco member: hierarchy builder l = actual-image scale type, c = desired aspect ratio, a() = build();
// hierarchy f = the actual-image wrapper drawable; controller e = addControllerListener, d = its controller
// listener, i = caller context; forwarding listener a = its listener list.
package com.cylara.frescoZoom

import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.controller.ForwardingControllerListener
import com.facebook.drawee.drawable.ForwardingDrawable
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder

private fun Class<*>.fieldUp(name: String): java.lang.reflect.Field {
    var c: Class<*>? = this
    while (c != null) {
        try {
            return c.getDeclaredField(name).also { it.isAccessible = true }
        } catch (_: NoSuchFieldException) {
            c = c.superclass
        }
    }
    throw NoSuchFieldException(name)
}

var GenericDraweeHierarchyBuilder.l: ScalingUtils.ScaleType?
    get() = actualImageScaleType
    set(value) { setActualImageScaleType(value) }

val GenericDraweeHierarchyBuilder.c: Float
    get() = desiredAspectRatio

fun GenericDraweeHierarchyBuilder.a(): GenericDraweeHierarchy = build()

val GenericDraweeHierarchy.f: m4.h_2?
    get() = (GenericDraweeHierarchy::class.java.fieldUp("mActualImageWrapper").get(this) as ForwardingDrawable?)
        ?.let { m4.h_2(it) }

@Suppress("UNCHECKED_CAST")
fun AbstractDraweeController<*, *>.e(listener: ControllerListener<*>) =
    (this as AbstractDraweeController<Any?, Any?>).addControllerListener(listener as ControllerListener<Any?>)

var AbstractDraweeController<*, *>.d: Any?
    get() = AbstractDraweeController::class.java.fieldUp("mControllerListener").get(this)
    set(value) { AbstractDraweeController::class.java.fieldUp("mControllerListener").set(this, value) }

val AbstractDraweeController<*, *>.i: Any?
    get() = callerContext

@Suppress("UNCHECKED_CAST")
val ForwardingControllerListener<*>.a: MutableList<Any?>
    get() = ForwardingControllerListener::class.java.fieldUp("mListeners").get(this) as MutableList<Any?>
