// Stands for Okio's Buffer under the short name e_2 with the short member names OkHttp's host
// canonicalizer uses: M0 = writeByte, O0 = writeHexadecimalUnsignedLong, D0 = readUtf8. Hands on to
// the real okio.Buffer.
package gu;

import okio.Buffer;

public final class e_2 {
    private final Buffer buffer = new Buffer();

    public e_2 M0(int b) {
        buffer.writeByte(b);
        return this;
    }

    public e_2 O0(long v) {
        buffer.writeHexadecimalUnsignedLong(v);
        return this;
    }

    public String D0() {
        return buffer.readUtf8();
    }
}
