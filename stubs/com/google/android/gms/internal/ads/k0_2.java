// Stands for a Google Mobile Ads SDK internal (its bundled media extractor copy) under the short
// name k0_2: the input an extractor reads from, here held in memory. c is its length, d the current
// read position, and g(...) peeks bytes from the current position without moving it.
package com.google.android.gms.internal.ads;

import java.io.EOFException;

public class k0_2 {
    private final byte[] data;
    public final long c;
    public long d;

    public k0_2(byte[] data) {
        this.data = data;
        this.c = data.length;
    }

    public boolean g(byte[] target, int offset, int length, boolean allowEndOfInput) {
        if (d + length > c) {
            if (allowEndOfInput) {
                return false;
            }
            throw new IllegalStateException(new EOFException());
        }
        System.arraycopy(data, (int) d, target, offset, length);
        return true;
    }
}
