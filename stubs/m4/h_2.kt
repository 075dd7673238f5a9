// Stands for Fresco's ForwardingDrawable under its short name (m4.h_2): l = getTransform, d = the shared
// transform matrix it fills (Fresco keeps its own private); hands on to the real drawable it wraps.
package m4

import android.graphics.Matrix
import android.graphics.Rect
import com.facebook.drawee.drawable.ForwardingDrawable

class h_2(val drawable: ForwardingDrawable) {
    fun l(transform: Matrix) = drawable.getTransform(transform)

    fun getBounds(): Rect = drawable.bounds

    companion object {
        @JvmField
        val d = Matrix()
    }
}
