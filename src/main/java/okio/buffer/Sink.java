package okio.buffer;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {
    /**
     * close and flush drop the checked IOException, so callers need no catch.
     */
    @Override // java.io.Closeable
    void close();

    Timeout getTimeout();

    @Override // java.io.Flushable
    void flush();

    void write(Buffer source, long byteCount);
}
