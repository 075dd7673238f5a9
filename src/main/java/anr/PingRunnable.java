package anr;

/**
 * The watchdog's ping to the main thread: running it is all it does, taking it off the queue so
 * the watchdog sees the main thread is responsive.
 */
public final class PingRunnable implements Runnable {
    @Override
    public void run() {
    }
}
