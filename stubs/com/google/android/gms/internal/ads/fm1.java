// Stands for a Google Mobile Ads SDK internal (its bundled media extractor copy) under the short
// name fm1: a byte array read front to back. a is the data, b the read position, c the limit.
package com.google.android.gms.internal.ads;

public final class fm1 {
    public byte[] a;
    public int b;
    public int c;

    public fm1() {
        this.a = vr1.f;
    }

    /** Makes room for size bytes and resets the position; the limit becomes size. */
    public void b(int size) {
        if (a.length < size) {
            a = new byte[size];
        }
        b = 0;
        c = size;
    }

    /** Takes data as the new content, with the given limit. */
    public void c(int limit, byte[] data) {
        a = data;
        c = limit;
        b = 0;
    }

    /** Moves the position to position, which must lie within the limit. */
    public void e(int position) {
        if (position < 0 || position > c) {
            throw new IllegalArgumentException();
        }
        b = position;
    }

    /** Skips count bytes. */
    public void f(int count) {
        e(b + count);
    }

    /** Reads one unsigned byte. */
    public int l() {
        return a[b++] & 0xFF;
    }

    /** Reads an unsigned 16-bit big-endian value. */
    public int o() {
        int value = (a[b] & 0xFF) << 8 | (a[b + 1] & 0xFF);
        b += 2;
        return value;
    }
}
