package com.weather.pangea.internal;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Container class that allows the reference to a serializing interceptor to be removed from the given
 * {@link ConcurrentMap} when there are no more clients using the interceptor.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ReferenceCountedInterceptor {

    public final ConcurrentMap<String, ReferenceCountedInterceptor> serializerMap;
    public final String key;
    /**
     * Held around chain.proceed, so requests sharing this key run one at a time.
     */
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Guards refCount and open together, so a request cannot join while the last one is removing
     * the entry.
     */
    public final Object monitor = new Object();

    /**
     * Counts requests that are waiting on the lock or inside it, not only the one running.
     */
    public int refCount;
    public boolean open = true;

    public ReferenceCountedInterceptor(
        @NonNull ConcurrentMap<String, ReferenceCountedInterceptor> serializerMap,
        @NonNull String key) {

        this.serializerMap = Preconditions.checkNotNull(serializerMap, "serializerMap cannot be null");
        this.key = Preconditions.checkNotNull(key, "key cannot be null");
    }

    public final Response intercept(Interceptor.Chain chain) throws InterruptedException, java.io.IOException {

        // increment the ref count here to prevent others from removing the interceptor from the
        // serializer map while we are processing the request. If the request is not allowed,
        // do not increment the ref count.
        synchronized (monitor) {
            if (!open) {
                // the interceptor has already been removed from the serializer map
                return null;
            }
            // Counted before waiting on the lock, so a waiter keeps the count above zero and the
            // entry stays in the map while another request finishes.
            ++refCount;
        }

        try {
            // If the wait is interrupted, InterruptedException propagates and the outer finally
            // still releases the count.
            lock.lockInterruptibly();
            try {
                return chain.proceed(chain.request());
            } finally {
                lock.unlock();
            }
        } finally {
            // lock the monitor and decrement the ref count
            // and remove the interceptor from the registry if
            // it has a ref count of 0 which means that no more
            // clients are using it.
            synchronized (monitor) {
                --refCount;
                // Once the count reaches zero the interceptor is removed and closed for good; open
                // is never set back to true, so later calls return null.
                if (refCount == 0) {
                    serializerMap.remove(key);
                    // mark the interceptor as closed so later requests are not handled by it
                    open = false;
                }
            }
        }
    }
}
