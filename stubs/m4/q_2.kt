// Stands for Fresco's ScalingUtils under the short names the code reads (q_2 = ScalingUtils, its
// scale-type singletons e_2 = CENTER_CROP, f_2 = CENTER_INSIDE, h_2 = FIT_CENTER); each hands on
// to the real Fresco scale type.
package m4

import com.facebook.drawee.drawable.ScalingUtils

object q_2 {
    object e_2 {
        @JvmField val a: ScalingUtils.ScaleType = ScalingUtils.ScaleType.CENTER_CROP
    }

    object f_2 {
        @JvmField val a: ScalingUtils.ScaleType = ScalingUtils.ScaleType.CENTER_INSIDE
    }

    object h_2 {
        @JvmField val a: ScalingUtils.ScaleType = ScalingUtils.ScaleType.FIT_CENTER
    }
}
