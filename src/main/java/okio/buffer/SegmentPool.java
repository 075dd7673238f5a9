/*
 * Pools unshared segments in buckets picked by thread id. recycle pushes a detached segment onto a
 * bucket's linked list, and take pops one or creates a new Segment when the bucket is empty or
 * busy. A bucket is locked by swapping emptySegment in with getAndSet, and recycle drops its
 * segment if that bucket is busy.
 */
package okio.buffer;

import java.util.concurrent.atomic.AtomicReference;

public final class SegmentPool {
    public static final int bucketMask;
    public static final Segment emptySegment = new Segment(new byte[0], 0, 0, false);
    public static final AtomicReference<Segment>[] buckets;

    static {
        // Sizes the bucket array to a power of two: 4 processors give 4*2-1 = 7, and
        // highestOneBit(7) is 4 buckets; 1 processor gives a single bucket.
        int highestOneBit = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1);
        bucketMask = highestOneBit;
        AtomicReference[] references = new AtomicReference[highestOneBit];
        for (int i = 0; i < highestOneBit; i++) {
            references[i] = new AtomicReference();
        }
        buckets = references;
    }

    public static final void recycle(Segment segment) {
        if ((segment.next == null && segment.prev == null) ? false : true) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (segment.shared) {
            return;
        }
        // Masking with bucketMask - 1 keeps the index in range, e.g. thread id 13 with 4 buckets
        // gives 13 & 3 = 1.
        int id = (int) ((bucketMask - 1) & Thread.currentThread().getId());
        AtomicReference<Segment>[] references = buckets;
        AtomicReference<Segment> reference = references[id];
        // emptySegment marks a bucket as locked while it is being changed
        Segment lock = emptySegment;
        Segment first = reference.getAndSet(lock);
        if (first == lock) {
            return;
        }
        if (first == null || first.limit < 65536) {
            segment.next = first;
            segment.pos = 0;
            // The head's limit holds the bucket's byte total, 8192 then 16384 and so on, so the
            // bucket refuses segments once eight reach 65536.
            segment.limit = first != null ? first.limit + 8192 : 8192;
            references[id].set(segment);
            return;
        }
        references[id].set(first);
    }

    public static final Segment take() {
        int id = (int) ((bucketMask - 1) & Thread.currentThread().getId());
        AtomicReference<Segment>[] references = buckets;
        AtomicReference<Segment> reference = references[id];
        Segment lock = emptySegment;
        Segment first = reference.getAndSet(lock);
        if (first == lock) {
            return new Segment();
        }
        if (first == null) {
            references[id].set(null);
            return new Segment();
        }
        references[id].set(first.next);
        first.next = null;
        first.limit = 0;
        return first;
    }
}
