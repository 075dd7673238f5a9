package mapcontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the map's control views (such as the radar timeline): a frame the control inflates its
 * layout into.
 */
public class BaseContainerView extends FrameLayout {

    public BaseContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the color of the touch ripple drawn over the control; a transparent color shows no
     * ripple.
     */
    public void setRippleColorResource(int colorRes) {
        int color = androidx.core.content.ContextCompat.getColor(getContext(), colorRes);
        setForeground(new android.graphics.drawable.RippleDrawable(
                android.content.res.ColorStateList.valueOf(color), null,
                new android.graphics.drawable.ColorDrawable(android.graphics.Color.WHITE)));
    }
}
