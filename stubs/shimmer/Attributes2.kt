// Stands for Facebook Shimmer's ShimmerFrameLayout under the name the code extends; the real
// library layout does the work.
package shimmer

import android.content.Context
import android.util.AttributeSet
import com.facebook.shimmer.ShimmerFrameLayout

open class Attributes2(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
    ShimmerFrameLayout(context, attrs, defStyleAttr, defStyleRes)
