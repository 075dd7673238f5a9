/*
 * Gates a feature on persisted settings. It reports itself available only when MarketUtils says
 * the build is debug and the check-for-updates setting is on. It reports itself enabled from the
 * show-message setting alone. Its reset builds two one-shot latch results and completes each under
 * its own monitor.
 */
package ads.gate;

import app.prefs.SettingsStore;

import android.os.Handler;

import app.contract.Availability;

import com.cylara.news.core.utils.MarketUtils;

import handlers.MainHandlers;

import async.DeferredCallback;
import async.LatchResult;

import java.util.concurrent.TimeUnit;

public final class MarketAdGate implements Availability {

    public final SettingsStore settings;

    public MarketAdGate(SettingsStore settings) {
        this.settings = settings;
    }

    @Override
    public final boolean isAvailable() {
        // Both conditions must hold, so a non-debug build is never available whatever the setting
        // says.
        return MarketUtils.Companion.isDebug() && this.settings.isCheckForAppCenterUpdates();
    }

    @Override
    public final boolean isEnabled() {
        return this.settings.isShowAppCenterUpdateMessage();
    }

    // Completes two new results with TRUE, delivering to a callback on the main thread if one is set.
    @Override
    public final void reset() {
        LatchResult result = new LatchResult<>();
        Boolean value = Boolean.TRUE;
        synchronized (result) {
            while (true) {
                boolean completed;
                try {
                    // A zero timeout turns await into a non-blocking probe that is true only if
                    // the latch already reached zero, so a result is never completed twice.
                    completed = result.latch.await(0L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    // An interrupt during the probe retries the check rather than skipping
                    // completion.
                    continue;
                }
                if (!completed) {
                    // The value is stored before countDown, so any thread released by the latch
                    // sees the result.
                    result.result = value;
                    result.latch.countDown();
                    if (result.callback != null) {
                        DeferredCallback delivery = new DeferredCallback(result, value);
                        Handler handler = MainHandlers.MAIN;
                        Thread thread = Thread.currentThread();
                        // The delivery runs inline when the caller is already on the main looper's
                        // thread, and is posted otherwise, so the callback always runs on the main
                        // thread.
                        if (thread == handler.getLooper().getThread()) {
                            delivery.run();
                        } else {
                            handler.post(delivery);
                        }
                    }
                }
                break;
            }
        }
        // The second result goes through the same probe, completion and delivery steps,
        // independently of the first.
        LatchResult secondResult = new LatchResult<>();
        Boolean secondValue = Boolean.TRUE;
        synchronized (secondResult) {
            while (true) {
                boolean completed;
                try {
                    completed = secondResult.latch.await(0L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    continue;
                }
                if (!completed) {
                    secondResult.result = secondValue;
                    secondResult.latch.countDown();
                    if (secondResult.callback != null) {
                        DeferredCallback delivery = new DeferredCallback(secondResult, secondValue);
                        Handler handler = MainHandlers.MAIN;
                        Thread thread = Thread.currentThread();
                        if (thread == handler.getLooper().getThread()) {
                            delivery.run();
                        } else {
                            handler.post(delivery);
                        }
                    }
                }
                // This return ends reset once the second result is handled, where the first block
                // only breaks out of its loop.
                return;
            }
        }
    }
}
