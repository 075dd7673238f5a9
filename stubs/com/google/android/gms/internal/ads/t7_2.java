// Stands for a Google Mobile Ads SDK internal (its bundled media extractor copy) under the short
// name t7_2: d(position, data) peeks the big-endian 32-bit word at position.
package com.google.android.gms.internal.ads;

public final class t7_2 {
    private t7_2() {
    }

    public static int d(int position, byte[] data) {
        return (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16
                | (data[position + 2] & 0xFF) << 8 | (data[position + 3] & 0xFF);
    }
}
