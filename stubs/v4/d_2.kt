// Stands for Fresco's RotationOptions under its short name (v4.d_2): d = the auto-rotate options (EXIF angle).
package v4

import com.facebook.imagepipeline.common.RotationOptions

object d_2 {
    @JvmField
    val d: RotationOptions = RotationOptions.autoRotate()
}
