/*
 * Pausable one-shot countdown: start() schedules tickRunnable after the time still remaining, and
 * stop() cancels it while banking both the elapsed run time and what is left. When the tick fires,
 * the timer stops itself before calling the subclass's onTick(). getElapsed() adds up running time
 * across every pause.
 */
package app.keyboard;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public abstract class ElapsedTimer {

    public final Handler handler = new Handler(Looper.myLooper());

    public final long intervalMillis;

    /**
     * Counts down only while running; e.g. interval 5000, run for 2000, then stop leaves 3000, so
     * the next start() ticks 3000 later. It is never raised back to intervalMillis here.
     */
    public long remainingMillis;
    public boolean running;
    public long startTime, accumulatedTime;

    public abstract void onTick();

    public ElapsedTimer(long intervalMillis) {
        this.intervalMillis = intervalMillis;
        this.remainingMillis = intervalMillis;
    }

    public final long getElapsed() {
        if (running) {
            return accumulatedTime + SystemClock.elapsedRealtime() - startTime;
        } else {
            return accumulatedTime;
        }
    }

    public final void start() {
        if (running) return;

        running = true;
        startTime = SystemClock.elapsedRealtime();

        if (remainingMillis > 0) {
            handler.postDelayed(tickRunnable, remainingMillis);
        } else {
            handler.post(tickRunnable); // Immediate execution if no time remaining
        }
    }

    public final void stop() {
        if (!running) return;

        // Folds the time of this run into the total before running is cleared, so getElapsed()
        // keeps the same value across the pause.
        accumulatedTime += SystemClock.elapsedRealtime() - startTime;
        running = false;
        handler.removeCallbacks(tickRunnable);
        remainingMillis = Math.max(0, remainingMillis - (SystemClock.elapsedRealtime() - startTime));
    }

    public final Runnable tickRunnable = new Runnable() {
        @Override
        public final void run() {
            // Stopping first freezes the elapsed time and leaves remainingMillis at 0, so a later
            // start() posts the tick with no delay.
            if (running) {
                stop();
                onTick();
            }
        }
    };
}
