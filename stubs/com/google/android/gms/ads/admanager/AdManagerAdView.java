// Stand-in for Google Mobile Ads' AdManagerAdView (play-services-ads-api is not served and there is
// no ad server here). It takes the ad unit, sizes and request, and answers every loadAd with "no
// fill" on the main thread, so the app's ad slots see an empty answer and collapse as they would
// for an unfilled slot, unless an ad was given for the slot's ad unit with serveAds (as an ad
// server with a campaign for that unit would fill it). A filled ad shows as a plain placeholder of
// the requested size: one solid box with the word "Ad". destroy() stops any pending answer.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

public class AdManagerAdView extends FrameLayout {
    private static final java.util.Set<String> servedAdUnits = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** The ad units the stand-in ad server has an ad for (none until given). */
    public static void serveAds(String... adUnitIds) {
        servedAdUnits.addAll(java.util.Arrays.asList(adUnitIds));
    }

    /** The ad server has no ads any more. */
    public static void clearServedAds() {
        servedAdUnits.clear();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize[] adSizes = new AdSize[0];
    private AdListener adListener;
    private AdManagerAdRequest lastRequest;
    private boolean destroyed;
    private boolean paused;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize[] getAdSizes() {
        return adSizes.clone();
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes == null ? new AdSize[0] : adSizes.clone();
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdManagerAdRequest getLastRequest() {
        return lastRequest;
    }

    public boolean isPaused() {
        return paused;
    }

    public void loadAd(AdManagerAdRequest request) {
        if (destroyed) {
            return;
        }
        lastRequest = request;
        final boolean invalid = adUnitId == null || adUnitId.isEmpty() || adSizes.length == 0;
        final boolean filled = !invalid && servedAdUnits.contains(adUnitId);
        mainHandler.post(() -> {
            AdListener listener = adListener;
            if (destroyed || listener == null) {
                return;
            }
            if (filled) {
                showPlaceholder(adSizes[0]);
                listener.onAdLoaded();
            } else if (invalid) {
                listener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid ad request"));
            } else {
                listener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill"));
            }
        });
    }

    /** The served ad: a grey box of the ad's size in dp (the slot's width for a fluid size). */
    private void showPlaceholder(AdSize size) {
        float density = getResources().getDisplayMetrics().density;
        TextView ad = new TextView(getContext());
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(0xFF212121);
        ad.setBackgroundColor(0xFFB0BEC5);
        removeAllViews();
        addView(ad, new LayoutParams(size.getWidth() > 0 ? Math.round(size.getWidth() * density) : LayoutParams.MATCH_PARENT,
                size.getHeight() > 0 ? Math.round(size.getHeight() * density) : Math.round(250 * density)));
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
        adListener = null;
    }
}
