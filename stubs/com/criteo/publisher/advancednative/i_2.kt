// Stand-in for the Criteo SDK's Picasso callback under the short name the first commit's code uses
// (the Criteo SDK is not served): it holds the resource handle a of one image load; the handle is
// released once (done) and then tells its owner the resource is complete.
package com.criteo.publisher.advancednative

import com.squareup.picasso.e_2
import java.util.concurrent.atomic.AtomicBoolean

class i_2(@JvmField val a: Handle) : e_2 {
    fun interface Owner {
        fun notifyComplete()
    }

    class Handle(@JvmField val owner: Owner) {
        @JvmField
        val done = AtomicBoolean(false)

        fun release() {
            if (done.compareAndSet(false, true)) {
                owner.notifyComplete()
            }
        }
    }

    override fun onSuccess() = a.release()

    override fun onError(e: Exception) = a.release()
}
