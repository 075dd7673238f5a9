package async;

import java.util.concurrent.CountDownLatch;

/**
 * A result completed once: {@link #latch} opens when {@link #result} is set, and the optional
 * {@link #callback} receives the value (see {@link DeferredCallback}).
 */
public class LatchResult<T> {
    public final CountDownLatch latch = new CountDownLatch(1);
    public volatile T result;
    public volatile Callback<T> callback;

    /** Receives the completed value. */
    public interface Callback<T> {
        void onResult(T value);
    }

    /** Waits until the result is set and returns it. */
    public T await() throws InterruptedException {
        latch.await();
        return result;
    }
}
