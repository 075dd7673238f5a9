/*
 * Shows a loaded bitmap in the target ImageView, or on failure stops an animated current drawable
 * and shows an error image; both paths then flip the callback's done flag once and notify its
 * owner, and a() clears that callback.
 */
package com.squareup.picasso

import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.widget.ImageView
import com.criteo.publisher.advancednative.i_2

class m_2(
    picasso: Picasso,
    target: ImageView,
    eyebrow: t_2,
    errorResId: String,
    @JvmField var m: e_2?
) : a_2<ImageView>(picasso, target, eyebrow, errorResId) {

    override fun a() {
        l = true
        if (this.m != null) {
            this.m = null
        }
    }

    override fun b(result: Bitmap?, from: Picasso.LoadedFrom?) {
        if (result == null) {
            throw AssertionError(
                String.format("Attempted to complete action with no result!\n%s", this)
            )
        }

        // With no view left, return before notifying, so the callback is not signalled.
        val target = this.c.get() ?: return
        r_2.a(
            target, a.c, result, from, d, a.k
        )

        m?.let {
            // Completion is signalled at most once
            val codeCache = (it as i_2).a
            if (codeCache.done.compareAndSet(false, true)) {
                codeCache.owner.notifyComplete()
            }
        }
    }

    override fun c(e: Exception?) {
        val target = this.c.get() ?: return
        val placeholder = target.drawable
        if (placeholder is Animatable) {
            placeholder.stop()
        }
        // A non-zero resource id wins over the drawable h; with neither, the view keeps its
        // current drawable.
        if (g != 0) {
            target.setImageResource(g)
        } else if (h != null) {
            target.setImageDrawable(h)
        }

        m?.let {
            val codeCache = (it as i_2).a
            if (codeCache.done.compareAndSet(false, true)) {
                codeCache.owner.notifyComplete()
            }
        }
    }
}
