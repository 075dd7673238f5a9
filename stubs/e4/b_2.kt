// Stands for Fresco's entry point (com.facebook.drawee.backends.pipeline.Fresco) under its short name (e4.b_2):
// a = the controller-builder supplier, whose parts a (context), c (controller factory) and b (image pipeline)
// are read from the real supplier Fresco.initialize set up.
package e4

import android.content.Context
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerFactory
import com.facebook.imagepipeline.core.ImagePipeline

object b_2 {
    class Supplier(val a: Context, val c: PipelineDraweeControllerFactory, val b: ImagePipeline)

    @JvmStatic
    val a: Supplier
        get() {
            val supplier = Fresco.getDraweeControllerBuilderSupplier()
            fun <T> field(name: String): T {
                val f = PipelineDraweeControllerBuilderSupplier::class.java.getDeclaredField(name)
                f.isAccessible = true
                @Suppress("UNCHECKED_CAST")
                return f.get(supplier) as T
            }
            return Supplier(field("mContext"), field("mPipelineDraweeControllerFactory"), field("mImagePipeline"))
        }
}
