/*
 * Reports the end of a load to an optional callback and ignores the bitmap: success and failure
 * both flip the callback's shared done flag once before notifying its owner, and a() drops the
 * callback so later results signal nothing.
 */
package com.squareup.picasso

import android.graphics.Bitmap
import com.criteo.publisher.advancednative.i_2

class k_2(
    picasso: Picasso,
    eyebrow: t_2,
    key: String
) : a_2<Any>(picasso, null, eyebrow, key) {

    @JvmField
    val m = Any()
    @JvmField
    var n: e_2? = null

    override fun a() {
        l = true
        n = null
    }

    override fun b(result: Bitmap?, from: Picasso.LoadedFrom?) {
        n?.let {
            // Completion is signalled at most once
            val codeCache = (it as i_2).a
            if (codeCache.done.compareAndSet(false, true)) {
                codeCache.owner.notifyComplete()
            }
        }
    }

    override fun c(e: Exception?) {
        n?.let {
            val divider = (it as i_2).a
            if (divider.done.compareAndSet(false, true)) {
                divider.owner.notifyComplete()
            }
        }
    }

    override fun d(): Any? {
        return m
    }
}
