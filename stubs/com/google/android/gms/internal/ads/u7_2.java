// Stands for a Google Mobile Ads SDK internal (its bundled media extractor copy) under the short
// name u7_2: a(buffer) reads the system clock reference of the MPEG-PS pack header at the buffer's
// position (without moving it), or the unset sentinel when fewer than 9 bytes are left or the marker
// bits are wrong.
package com.google.android.gms.internal.ads;

public final class u7_2 {
    private u7_2() {
    }

    public static long a(fm1 buffer) {
        if (buffer.c - buffer.b < 9) {
            return -9223372036854775807L;
        }
        byte[] s = new byte[9];
        System.arraycopy(buffer.a, buffer.b, s, 0, 9);
        if ((s[0] & 0xC4) != 0x44 || (s[2] & 0x04) != 0x04 || (s[4] & 0x04) != 0x04
                || (s[5] & 0x01) != 0x01 || (s[8] & 0x03) != 0x03) {
            return -9223372036854775807L;
        }
        return (((s[0] & 0x38L) >> 3) << 30) | ((s[0] & 0x03L) << 28) | ((s[1] & 0xFFL) << 20)
                | (((s[2] & 0xF8L) >> 3) << 15) | ((s[2] & 0x03L) << 13) | ((s[3] & 0xFFL) << 5)
                | ((s[4] & 0xF8L) >> 3);
    }
}
