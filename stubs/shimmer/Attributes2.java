// Stand-in for Facebook Shimmer's ShimmerFrameLayout under the short name the app's views extend.
// Hands on to the real library.
package shimmer;

import android.content.Context;
import android.util.AttributeSet;

public class Attributes2 extends com.facebook.shimmer.ShimmerFrameLayout {
    public Attributes2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
