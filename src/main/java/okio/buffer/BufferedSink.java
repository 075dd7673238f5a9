/*
 * Declares a sink with chainable writes: each write method returns the BufferedSink so calls can
 * be strung together, and the type is also a WritableByteChannel.
 */
package okio.buffer;

import java.nio.channels.WritableByteChannel;

import okio.ByteString;

public interface BufferedSink extends Sink, WritableByteChannel {
    BufferedSink emitCompleteSegments();

    Buffer getBuffer();

    BufferedSink write(byte[] source);

    BufferedSink writeByte(int i);

    BufferedSink writeByteString(ByteString byteString);

    BufferedSink writeDecimalLong(long value);

    BufferedSink writeInt(int i);

    BufferedSink writeLong(long value);

    /**
     * The array comes last, after offset and count, and writeStringRange likewise puts its indices
     * before the string.
     */
    BufferedSink writeRange(int offset, int byteCount, byte[] source);

    BufferedSink writeShort(int i);

    BufferedSink writeUtf8(String string);

    BufferedSink writeStringRange(int beginIndex, int endIndex, String string);

    @Override // okio.buffer.Sink, java.io.Flushable
    void flush();
}
