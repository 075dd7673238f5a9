// Stands for Fresco's GenericDraweeHierarchyInflater under its short name (n4.c_2): d = updateBuilder.
package n4

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.GenericDraweeHierarchyInflater

object c_2 {
    @JvmStatic
    fun d(builder: GenericDraweeHierarchyBuilder, context: Context, attrs: AttributeSet?): GenericDraweeHierarchyBuilder =
        GenericDraweeHierarchyInflater.updateBuilder(builder, context, attrs)
}
