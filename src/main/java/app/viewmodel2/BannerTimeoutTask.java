package app.viewmodel2;

import app.keyboard.ElapsedTimer;

import com.urbanairship.android.layout.ui.ThomasBannerView;

/**
 * Timer that runs the banner's timeout handling once the delay has elapsed.
 */
public final class BannerTimeoutTask extends ElapsedTimer {
    public final ThomasBannerView banner;

    public BannerTimeoutTask(ThomasBannerView banner, long delayInMs) {
        super(delayInMs);
        this.banner = banner;
    }

    @Override
    public final void onTick() {
        if (banner.w != null) {
            banner.w.c();
        }
        banner.h(true, false);
    }
}
