// Stand-in for Picasso's Action under the short name the first commit's code uses: one load for a
// target. Fields as Picasso names them, shortened: a picasso, b request, c the target (held weakly),
// d noFade, g errorResId, h errorDrawable, i key, l cancelled. a() cancels, b() completes with the
// bitmap, c() reports an error, d() gives the target.
package com.squareup.picasso

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import java.lang.ref.WeakReference

abstract class a_2<T>(
    @JvmField val a: Picasso,
    target: T?,
    @JvmField val b: t_2,
    @JvmField val i: String,
) {
    @JvmField
    val c: WeakReference<T> = WeakReference(target)

    @JvmField
    var d: Boolean = false

    @JvmField
    var g: Int = 0

    @JvmField
    var h: Drawable? = null

    @JvmField
    var l: Boolean = false

    abstract fun b(result: Bitmap?, from: Picasso.LoadedFrom?)

    abstract fun c(e: Exception?)

    open fun a() {
        l = true
    }

    open fun d(): Any? = c.get()
}
