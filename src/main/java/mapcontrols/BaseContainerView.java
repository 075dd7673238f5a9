package mapcontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the map's control views (the radar timeline): a frame the control inflates its layout
 * into, and, as Hilt's generated view base, the one that injects the timeline's members from its
 * view component when it is constructed.
 */
public class BaseContainerView extends FrameLayout implements zn.b_2 {

    private dagger.hilt.android.internal.managers.ViewComponentManager componentManager;
    private boolean injected;

    public BaseContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!injected) {
            injected = true;
            ((com.cylara.news.weather.interactiveradar.RadarTimeLineViewInjector) f())
                .injectRadarTimeLineView((com.cylara.news.weather.interactiveradar.RadarTimeLineView) this);
        }
    }

    @Override
    public final Object f() {
        if (componentManager == null) {
            componentManager = new dagger.hilt.android.internal.managers.ViewComponentManager(this);
        }
        return componentManager.f();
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
