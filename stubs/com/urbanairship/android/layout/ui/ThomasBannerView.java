// Stand-in for Airship's in-app banner view (Airship layout SDK, not served by the registry): a
// frame that tells its listener (w) when its display time ran out and dismisses itself (h) by
// leaving its parent.
package com.urbanairship.android.layout.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ThomasBannerView extends FrameLayout {

    /** Told when the banner's display time ran out (c). */
    public interface Listener {
        void c();
    }

    public Listener w;
    public boolean dismissed;

    public ThomasBannerView(Context context) {
        super(context);
    }

    /** Dismisses the banner: it leaves its parent (animate and internal are the caller's flags). */
    public void h(boolean animate, boolean internal) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
