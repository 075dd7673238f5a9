// Stands for Coil's ViewSizeResolver under the short name the first commit's code uses: view is
// the measured view, d() is subtractPadding; toResolver() hands both on to Coil's
// ViewSizeResolver, which measures the size.
package coil.size

import android.view.View

interface e_2<T : View> {
    val view: T

    fun d(): Boolean

    fun toResolver(): ViewSizeResolver<T> = ViewSizeResolver(view, d())
}
