package okio.buffer;

import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * A timeout watched by a background thread: enter() starts the clock, exit() stops it and tells
 * whether it ran out first. When the time runs out before exit, the watchdog thread calls
 * timedOut(), for example to close a socket that a blocked call is waiting on.
 */
public class AsyncTimeout extends Timeout {
    private static final Object LOCK = new Object();
    /** Head of the list of entered timeouts, sorted by deadline; a sentinel with no deadline. */
    private static AsyncTimeout head;

    private boolean inQueue;
    private AsyncTimeout next;
    private long timeoutAt;

    public final void enter() {
        long timeoutNanos = timeoutNanos();
        boolean hasDeadline = hasDeadline();
        if (timeoutNanos == 0 && !hasDeadline) {
            return;
        }
        synchronized (LOCK) {
            if (inQueue) {
                throw new IllegalStateException("Unbalanced enter/exit");
            }
            inQueue = true;
            if (head == null) {
                head = new AsyncTimeout();
                Thread watchdog = new Thread(AsyncTimeout::watch, "Okio Watchdog");
                watchdog.setDaemon(true);
                watchdog.start();
            }
            long now = System.nanoTime();
            if (timeoutNanos != 0 && hasDeadline) {
                timeoutAt = now + Math.min(timeoutNanos, deadlineNanoTime() - now);
            } else if (timeoutNanos != 0) {
                timeoutAt = now + timeoutNanos;
            } else {
                timeoutAt = deadlineNanoTime();
            }
            long remaining = timeoutAt - now;
            AsyncTimeout prev = head;
            while (prev.next != null && remaining >= prev.next.timeoutAt - now) {
                prev = prev.next;
            }
            next = prev.next;
            prev.next = this;
            if (prev == head) {
                LOCK.notifyAll();
            }
        }
    }

    /** Stops watching; true if the timeout ran out (and timedOut was called) before this call. */
    public final boolean exit() {
        synchronized (LOCK) {
            if (!inQueue) {
                return false;
            }
            inQueue = false;
            for (AsyncTimeout prev = head; prev != null; prev = prev.next) {
                if (prev.next == this) {
                    prev.next = next;
                    next = null;
                    return false;
                }
            }
            return true;
        }
    }

    /** Returns cause as a timeout exception when the timeout ran out, else cause itself. */
    public final IOException exit(IOException cause) {
        return exit() ? newTimeoutException(cause) : cause;
    }

    /** Called on the watchdog thread when the time runs out; must not block. */
    public void timedOut() {
    }

    public IOException newTimeoutException(IOException cause) {
        InterruptedIOException e = new InterruptedIOException("timeout");
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }

    private static void watch() {
        while (true) {
            AsyncTimeout timedOut;
            synchronized (LOCK) {
                AsyncTimeout node = head.next;
                if (node == null) {
                    try {
                        LOCK.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                    continue;
                }
                long waitNanos = node.timeoutAt - System.nanoTime();
                if (waitNanos > 0) {
                    try {
                        LOCK.wait(waitNanos / 1_000_000L, (int) (waitNanos % 1_000_000L));
                    } catch (InterruptedException e) {
                        return;
                    }
                    continue;
                }
                head.next = node.next;
                node.next = null;
                timedOut = node;
            }
            timedOut.timedOut();
        }
    }
}
