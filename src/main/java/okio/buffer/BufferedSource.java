/*
 * Declares a Source2 that is also a ReadableByteChannel, with typed reads, lookahead checks,
 * searching, option selection and skipping, and that exposes its Buffer.
 */
package okio.buffer;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import okio.ByteString;

public interface BufferedSource extends Source2, ReadableByteChannel {
    long getSize();

    long indexOf(ByteString bytes);

    long indexOfByteString(ByteString bytes);

    InputStream inputStream();

    Buffer getBuffer();

    boolean request(long byteCount);

    void require(long byteCount);

    long readAll(BufferedSink sink);

    byte readByte();

    byte[] readByteArray();

    ByteString readByteString(long byteCount);

    /**
     * Only readDecimalLong, readUtf8 and readUtf8Line declare EOFException; the other reads
     * declare no checked exception.
     */
    long readDecimalLong() throws EOFException;

    int readInt();

    int readIntLe();

    short readShort();

    String readUtf8(long byteCount) throws EOFException;

    String readUtf8Line() throws EOFException;

    String readString(Charset charset);

    boolean exhausted();

    int select(Options options);

    void skip(long byteCount);
}
