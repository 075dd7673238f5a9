/*
 * Bytes are kept in a circular doubly linked list of Segments, where head is the oldest segment,
 * head.prev is the tail, and size totals the unread bytes. Writes go through writableSegment,
 * which takes a new segment from SegmentPool whenever the tail is full or does not own its array.
 * Reads advance the head segment's pos, and afterRead recycles any segment that has been emptied.
 * Moving bytes to another buffer relinks segments and copies only when a partial segment fits in
 * the sink's tail. clone shares arrays between buffers, so the shared and owner flags decide which
 * segment may be written.
 */
package okio.buffer;

import java.io.EOFException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okio.ByteString;

/**
 * Bytes in memory, held in a circular list of pooled segments. Reads take bytes from the head
 * segment, writes append to the tail one, and whole segments move between buffers without copying.
 */
public final class Buffer implements BufferedSource, BufferedSink, Cloneable {
    /**
     * This is the oldest segment, and its pos is the next byte to read; afterRead sets it to null
     * once the last segment is drained.
     */
    public Segment head;
    /**
     * This equals the sum of limit - pos over all segments, and every method that moves bytes
     * updates it together with the segment indexes.
     */
    public long size;

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public Buffer getBuffer() {
        return this;
    }

    @Override
    public Timeout getTimeout() {
        // Reads and writes here only touch memory, so no timeout is attached.
        return Timeout.NONE;
    }

    @Override
    public boolean isOpen() {
        return true;
    }

    @Override
    public void close() {
    }

    @Override
    public void flush() {
    }

    @Override
    public Buffer emitCompleteSegments() {
        return this;
    }

    @Override
    public boolean exhausted() {
        return size == 0;
    }

    @Override
    public boolean request(long byteCount) {
        // Answers from the bytes already held; nothing is fetched.
        return size >= byteCount;
    }

    @Override
    public void require(long byteCount) {
        if (size < byteCount) {
            throw eof();
        }
    }

    private static UncheckedIOException eof() {
        // EOFException is checked, so it is wrapped to be thrown from methods that declare no
        // IOException.
        return new UncheckedIOException(new EOFException());
    }

    /** Returns a tail segment with room for at least minimumCapacity bytes. */
    Segment writableSegment(int minimumCapacity) {
        // A request larger than SIZE could never fit in one segment.
        if (minimumCapacity < 1 || minimumCapacity > Segment.SIZE) {
            throw new IllegalArgumentException("unexpected capacity");
        }
        if (head == null) {
            Segment result = SegmentPool.take();
            head = result;
            result.prev = result;
            result.next = result;
            return result;
        }
        Segment tail = head.prev;
        // A new segment is appended when the tail lacks room or does not own its array; a segment
        // with owner false is never written to.
        if (tail.limit + minimumCapacity > Segment.SIZE || !tail.owner) {
            tail = tail.push(SegmentPool.take());
        }
        return tail;
    }

    private void afterRead(Segment segment) {
        // Only a fully consumed segment is unlinked and recycled; for the last segment pop returns
        // null, which leaves head null.
        if (segment.pos == segment.limit) {
            head = segment.pop();
            SegmentPool.recycle(segment);
        }
    }

    // ---- writing ----

    @Override
    public Buffer write(byte[] source) {
        return writeRange(0, source.length, source);
    }

    @Override
    public Buffer writeRange(int offset, int byteCount, byte[] source) {
        // The range is checked before any copying, so a bad range fails without writing part of
        // the data.
        if (offset < 0 || byteCount < 0 || offset + byteCount > source.length) {
            throw new ArrayIndexOutOfBoundsException("size=" + source.length + " offset=" + offset + " byteCount=" + byteCount);
        }
        int end = offset + byteCount;
        while (offset < end) {
            Segment tail = writableSegment(1);
            // Copies at most the room left in the tail: 10000 bytes into an empty buffer fill one
            // 8192-byte segment, and the remaining 1808 go to a second one.
            int toCopy = Math.min(end - offset, Segment.SIZE - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, toCopy);
            offset += toCopy;
            tail.limit += toCopy;
        }
        size += byteCount;
        return this;
    }

    @Override
    public int write(ByteBuffer source) {
        int byteCount = source.remaining();
        int remaining = byteCount;
        while (remaining > 0) {
            Segment tail = writableSegment(1);
            int toCopy = Math.min(remaining, Segment.SIZE - tail.limit);
            // ByteBuffer.get advances the source's position by toCopy, so remaining() is zero once
            // the loop ends.
            source.get(tail.data, tail.limit, toCopy);
            remaining -= toCopy;
            tail.limit += toCopy;
        }
        size += byteCount;
        return byteCount;
    }

    @Override
    public Buffer writeByte(int b) {
        Segment tail = writableSegment(1);
        tail.data[tail.limit++] = (byte) b;
        size += 1;
        return this;
    }

    @Override
    public Buffer writeShort(int s) {
        // Asking for 2 bytes of room puts both bytes in one segment, so they can be stored by
        // index without crossing a segment boundary.
        Segment tail = writableSegment(2);
        byte[] data = tail.data;
        int limit = tail.limit;
        // Big-endian order: 0x1234 is stored as 0x12 followed by 0x34.
        data[limit++] = (byte) ((s >>> 8) & 0xff);
        data[limit++] = (byte) (s & 0xff);
        tail.limit = limit;
        size += 2;
        return this;
    }

    @Override
    public Buffer writeInt(int i) {
        Segment tail = writableSegment(4);
        byte[] data = tail.data;
        int limit = tail.limit;
        data[limit++] = (byte) ((i >>> 24) & 0xff);
        data[limit++] = (byte) ((i >>> 16) & 0xff);
        data[limit++] = (byte) ((i >>> 8) & 0xff);
        data[limit++] = (byte) (i & 0xff);
        tail.limit = limit;
        size += 4;
        return this;
    }

    @Override
    public Buffer writeLong(long v) {
        // The high 32 bits are written first, which keeps the whole long big-endian.
        writeInt((int) (v >>> 32));
        writeInt((int) v);
        return this;
    }

    @Override
    public Buffer writeDecimalLong(long value) {
        // Long.toString gives ASCII, so -42 becomes the three bytes '-', '4' and '2'.
        return writeUtf8(Long.toString(value));
    }

    @Override
    public Buffer writeByteString(ByteString byteString) {
        return write(byteString.toByteArray());
    }

    @Override
    public Buffer writeUtf8(String string) {
        return writeStringRange(0, string.length(), string);
    }

    @Override
    public Buffer writeStringRange(int beginIndex, int endIndex, String string) {
        if (beginIndex < 0 || endIndex < beginIndex || endIndex > string.length()) {
            throw new IllegalArgumentException("beginIndex=" + beginIndex + " endIndex=" + endIndex);
        }
        return write(string.substring(beginIndex, endIndex).getBytes(StandardCharsets.UTF_8));
    }

    /** Moves byteCount bytes from source to this buffer, handing over whole segments where it can. */
    @Override
    public void write(Buffer source, long byteCount) {
        // Moving a buffer into itself would relink segments while they are being read.
        if (source == this) {
            throw new IllegalArgumentException("source == this");
        }
        if (byteCount < 0 || byteCount > source.size) {
            throw new IllegalArgumentException("size=" + source.size + " byteCount=" + byteCount);
        }
        while (byteCount > 0) {
            // The source's head holds more than is needed, so only part of it moves.
            if (byteCount < source.head.limit - source.head.pos) {
                Segment tail = head != null ? head.prev : null;
                // A small partial move is copied into the tail when the tail owns its array and
                // the bytes fit. The tail's pos counts as free space only when the tail is
                // unshared, because writeTo may then shift its data to the front. For example,
                // with limit 8000, pos 500 and 600 bytes: 600 + 8000 - 500 = 8100 ≤ 8192, so the
                // bytes fit.
                if (tail != null && tail.owner
                        && byteCount + tail.limit - (tail.shared ? 0 : tail.pos) <= Segment.SIZE) {
                    source.head.writeTo(tail, (int) byteCount);
                    source.size -= byteCount;
                    size += byteCount;
                    return;
                }
                // Otherwise the head is split so that its first byteCount bytes form a segment of
                // their own, which the code below moves whole.
                source.head = source.head.split((int) byteCount);
            }
            Segment segmentToMove = source.head;
            long movedByteCount = segmentToMove.limit - segmentToMove.pos;
            // pop unlinks the segment from the source; source.head becomes null once its last
            // segment leaves.
            source.head = segmentToMove.pop();
            if (head == null) {
                head = segmentToMove;
                segmentToMove.next = segmentToMove;
                segmentToMove.prev = segmentToMove;
            } else {
                Segment tail = head.prev;
                tail.push(segmentToMove);
                // compact may merge the moved segment into the previous tail, which avoids a chain
                // of small, partly filled segments.
                segmentToMove.compact();
            }
            source.size -= movedByteCount;
            size += movedByteCount;
            // Each pass moves one whole segment, and after a split the last segment holds exactly
            // the remainder, so byteCount reaches zero.
            byteCount -= movedByteCount;
        }
    }

    // ---- reading ----

    @Override
    public long read(Buffer sink, long byteCount) {
        if (byteCount < 0) {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        }
        if (size == 0) {
            // -1 means the buffer is exhausted, as distinct from a count of 0 bytes.
            return -1L;
        }
        if (byteCount > size) {
            byteCount = size;
        }
        sink.write(this, byteCount);
        return byteCount;
    }

    @Override
    public int read(ByteBuffer sink) {
        Segment s = head;
        if (s == null) {
            return -1;
        }
        // Only the head segment is read, so this may return fewer bytes than the sink has room for
        // even when more are buffered.
        int toCopy = Math.min(sink.remaining(), s.limit - s.pos);
        sink.put(s.data, s.pos, toCopy);
        s.pos += toCopy;
        size -= toCopy;
        afterRead(s);
        return toCopy;
    }

    public int read(byte[] sink, int offset, int byteCount) {
        Segment s = head;
        if (s == null) {
            return -1;
        }
        // Like read(ByteBuffer), this stops at the end of the head segment; readFully loops until
        // the array is full.
        int toCopy = Math.min(byteCount, s.limit - s.pos);
        System.arraycopy(s.data, s.pos, sink, offset, toCopy);
        s.pos += toCopy;
        size -= toCopy;
        afterRead(s);
        return toCopy;
    }

    @Override
    public long readAll(BufferedSink sink) {
        // An empty buffer returns 0 without calling the sink.
        long byteCount = size;
        if (byteCount > 0) {
            sink.write(this, byteCount);
        }
        return byteCount;
    }

    @Override
    public byte readByte() {
        if (size == 0) {
            throw eof();
        }
        Segment segment = head;
        byte b = segment.data[segment.pos++];
        size -= 1;
        afterRead(segment);
        return b;
    }

    @Override
    public short readShort() {
        // require runs first, so a short buffer throws before any byte is consumed rather than
        // leaving the read half done.
        require(2);
        // Masking with & 0xff undoes sign extension: bytes 0xFF and 0x10 give 0xFF10, which casts
        // to the short -240.
        int s = (readByte() & 0xff) << 8 | (readByte() & 0xff);
        return (short) s;
    }

    @Override
    public int readInt() {
        require(4);
        return (readByte() & 0xff) << 24
                | (readByte() & 0xff) << 16
                | (readByte() & 0xff) << 8
                | (readByte() & 0xff);
    }

    @Override
    public int readIntLe() {
        // Integer.reverseBytes turns the big-endian value little-endian: bytes 01 00 00 00 read as
        // 0x01000000 and then become 1.
        return Integer.reverseBytes(readInt());
    }

    public long readLong() {
        require(8);
        // Masking with 0xffffffffL stops the low int's sign bits from overwriting the high half.
        return ((readInt() & 0xffffffffL) << 32) | (readInt() & 0xffffffffL);
    }

    public void readFully(byte[] sink) {
        // Because require has passed, each read returns a positive count and the loop ends.
        require(sink.length);
        int offset = 0;
        while (offset < sink.length) {
            offset += read(sink, offset, sink.length - offset);
        }
    }

    public byte[] readByteArray(long byteCount) {
        // Java arrays are indexed by int, so larger counts cannot be returned as one array.
        if (byteCount < 0 || byteCount > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("byteCount: " + byteCount);
        }
        require(byteCount);
        byte[] result = new byte[(int) byteCount];
        readFully(result);
        return result;
    }

    @Override
    public byte[] readByteArray() {
        return readByteArray(size);
    }

    @Override
    public ByteString readByteString(long byteCount) {
        return ByteString.of(readByteArray(byteCount));
    }

    @Override
    public String readUtf8(long byteCount) throws EOFException {
        return readString(byteCount, StandardCharsets.UTF_8);
    }

    public String readString(long byteCount, Charset charset) throws EOFException {
        // This throws a checked EOFException up front, while the require inside readByteArray
        // throws an unchecked one.
        if (size < byteCount) {
            throw new EOFException();
        }
        return new String(readByteArray(byteCount), charset);
    }

    @Override
    public String readString(Charset charset) {
        return new String(readByteArray(size), charset);
    }

    /** Reads up to the next "\n" or "\r\n", dropping it; the rest of the buffer if none; null when empty. */
    @Override
    public String readUtf8Line() throws EOFException {
        // A lone "\r" without a following "\n" is not treated as a line end.
        long newline = indexOf((byte) '\n', 0);
        if (newline != -1) {
            return readLineEndingAt(newline);
        }
        if (size != 0) {
            return readUtf8(size);
        }
        return null;
    }

    private String readLineEndingAt(long newline) throws EOFException {
        // newline > 0 guards the look-behind at position 0. For "ab\r\ncd", newline is 3 and byte
        // 2 is '\r', so "ab" is returned and both terminator bytes are skipped.
        if (newline > 0 && getByte(newline - 1) == '\r') {
            String result = readUtf8(newline - 1);
            skip(2);
            return result;
        }
        String result = readUtf8(newline);
        skip(1);
        return result;
    }

    /** Reads a signed decimal number, stopping at the first byte that is not a digit. */
    @Override
    public long readDecimalLong() throws EOFException {
        if (size == 0) {
            throw new EOFException();
        }
        long value = 0;
        int seen = 0;
        boolean negative = false;
        while (size > 0) {
            byte b = getByte(0);
            if (b >= '0' && b <= '9') {
                long digit = b - '0';
                // This check runs before multiplying: value * 10 + digit stays within
                // Long.MAX_VALUE only while value ≤ (Long.MAX_VALUE - digit) / 10.
                if (value > (Long.MAX_VALUE - digit) / 10) {
                    throw new NumberFormatException("Number too large: " + value + (char) b);
                }
                value = value * 10 + digit;
            } else if (b == '-' && seen == 0) {
                negative = true;
            } else {
                break;
            }
            skip(1);
            seen++;
        }
        // It is an error if nothing was consumed or only a "-" was; getByteOr reports the byte
        // that stopped the scan, or 0 if the buffer ran out.
        if (seen == 0 || (negative && seen == 1)) {
            throw new NumberFormatException("Expected a digit or '-' but was 0x" + Integer.toHexString(getByteOr(0)));
        }
        return negative ? -value : value;
    }

    private int getByteOr(long pos) {
        return pos < size ? getByte(pos) & 0xff : 0;
    }

    @Override
    public void skip(long byteCount) {
        while (byteCount > 0) {
            if (head == null) {
                throw eof();
            }
            // Skips within the head segment; afterRead drops that segment if it is emptied, and
            // the loop continues with the next one.
            int toSkip = (int) Math.min(byteCount, head.limit - head.pos);
            size -= toSkip;
            byteCount -= toSkip;
            head.pos += toSkip;
            afterRead(head);
        }
    }

    public void clear() {
        skip(size);
    }

    public byte getByte(long pos) {
        if (pos < 0 || pos >= size) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " pos=" + pos);
        }
        Segment s = head;
        // Walks the segments, subtracting each one's readable length until pos falls inside one:
        // with segments holding 100 and 50 bytes, pos 120 lands at offset 20 of the second.
        while (pos >= s.limit - s.pos) {
            pos -= s.limit - s.pos;
            s = s.next;
        }
        return s.data[(int) (s.pos + pos)];
    }

    public long indexOf(byte b, long fromIndex) {
        for (long i = Math.max(fromIndex, 0); i < size; i++) {
            if (getByte(i) == b) {
                return i;
            }
        }
        return -1L;
    }

    private boolean rangeEquals(long offset, ByteString bytes) {
        // A range that runs past the end does not match.
        if (offset < 0 || offset + bytes.size() > size) {
            return false;
        }
        for (int i = 0; i < bytes.size(); i++) {
            if (getByte(offset + i) != bytes.getByte(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public long indexOf(ByteString bytes) {
        if (bytes.size() == 0) {
            throw new IllegalArgumentException("bytes is empty");
        }
        // Tries every start offset at which the byte string still fits.
        for (long i = 0; i + bytes.size() <= size; i++) {
            if (rangeEquals(i, bytes)) {
                return i;
            }
        }
        return -1L;
    }

    @Override
    public long indexOfByteString(ByteString bytes) {
        return indexOf(bytes);
    }

    /** Consumes the first option that the buffer starts with and returns its index, or -1. */
    @Override
    public int select(Options options) {
        ByteString[] byteStrings = options.byteStrings;
        for (int i = 0; i < byteStrings.length; i++) {
            // Options are tried in index order, so when one option is a prefix of another, the one
            // with the lower index wins.
            if (rangeEquals(0, byteStrings[i])) {
                skip(byteStrings[i].size());
                return i;
            }
        }
        return -1;
    }

    @Override
    public InputStream inputStream() {
        return new InputStream() {
            @Override
            public int read() {
                // Returns the byte in the range 0..255, so -1 stays reserved for end of stream.
                return size > 0 ? readByte() & 0xff : -1;
            }

            @Override
            public int read(byte[] sink, int offset, int byteCount) {
                return Buffer.this.read(sink, offset, byteCount);
            }

            @Override
            public int available() {
                // size is a long, so it is clamped to fit the int result.
                return (int) Math.min(size, Integer.MAX_VALUE);
            }
        };
    }

    /** The bytes, left in place. */
    public ByteString snapshot() {
        // Bytes are read through getByte, so head and size are left unchanged.
        byte[] bytes = new byte[(int) size];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = getByte(i);
        }
        return ByteString.of(bytes);
    }

    @Override
    public Buffer clone() {
        Buffer result = new Buffer();
        if (head == null) {
            return result;
        }
        Segment s = head;
        do {
            // The copy has owner false, so the clone never writes into the array it shares; it
            // appends to fresh segments instead.
            Segment copy = s.sharedCopy();
            if (result.head == null) {
                result.head = copy;
                copy.prev = copy;
                copy.next = copy;
            } else {
                result.head.prev.push(copy);
            }
            s = s.next;
        } while (s != head);
        // Each copy has the same pos and limit as its source, so the total carries over unchanged.
        result.size = size;
        return result;
    }

    @Override
    public String toString() {
        // Shows every byte as hex through snapshot, without consuming any of them.
        return "[size=" + size + " hex=" + snapshot().hex() + "]";
    }
}
