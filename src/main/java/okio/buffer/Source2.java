/*
 * Declares a closeable source that reads into a Buffer, with a Timeout.
 */
package okio.buffer;

import java.io.Closeable;

public interface Source2 extends Closeable {
    @Override // java.io.Closeable
    void close();

    Timeout getTimeout();

    long read(Buffer sink, long byteCount);
}
