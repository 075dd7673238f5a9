/*
 * Tests Buffer reads and writes that span segment boundaries, the move of bytes from one buffer to
 * another, decimal parsing, indexOf and select, and the EOFException thrown when a read goes past
 * the end.
 */
package okio.buffer

import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BufferTest {
    @Test
    fun writesAndReadsAcrossSegments() {
        val buffer = Buffer()
        // Two full segments plus 100 bytes need at least three segments; the byte values cycle
        // through 0..250.
        val bytes = ByteArray(Segment.SIZE * 2 + 100) { (it % 251).toByte() }
        buffer.write(bytes)
        buffer.writeInt(0x01020304)
        buffer.writeLong(-2L)
        // The text is 13 UTF-8 bytes: h, é (2 bytes), l, l, o make 6, CRLF makes 2 and world makes
        // 5.
        buffer.writeUtf8("héllo\r\nworld")
        assertTrue(buffer.head !== buffer.head.next)
        // The expected size is the byte array plus 4 for the int, 8 for the long and 13 for the
        // text.
        assertEquals(bytes.size.toLong() + 4 + 8 + 13, buffer.size)

        assertTrue(bytes.contentEquals(buffer.readByteArray(bytes.size.toLong())))
        assertEquals(0x01020304, buffer.readInt())
        assertEquals(-2L, buffer.readLong())
        // The CRLF is stripped from the first line; the last line has no terminator but still
        // comes back, and only then does null mark the end.
        assertEquals("héllo", buffer.readUtf8Line())
        assertEquals("world", buffer.readUtf8Line())
        assertEquals(null, buffer.readUtf8Line())
        assertTrue(buffer.exhausted())
    }

    @Test
    fun movesBytesBetweenBuffers() {
        val source = Buffer().writeUtf8("a".repeat(Segment.SIZE + 10))
        val sink = Buffer().writeUtf8("xyz")
        // Moving SIZE + 5 bytes leaves 5 in the source, and the sink grows from 3 to 3 + SIZE + 5
        // = SIZE + 8.
        sink.write(source, Segment.SIZE.toLong() + 5)
        assertEquals(5L, source.size)
        assertEquals(Segment.SIZE + 8L, sink.size)
        assertEquals("xyz" + "a".repeat(Segment.SIZE + 5), sink.readUtf8(sink.size))
    }

    @Test
    fun decimalsSelectAndIndexOf() {
        val buffer = Buffer().writeDecimalLong(-12345).writeUtf8(" GET /x")
        assertEquals(-12345L, buffer.readDecimalLong())
        // After -12345 is read, skip drops the space, so the buffer reads GET /x and "T /" begins
        // at index 2.
        buffer.skip(1)
        assertEquals(2L, buffer.indexOf("T /".encodeUtf8()))
        // GET is option 1, and select consumes it, which leaves " /x" for the final read.
        assertEquals(1, buffer.select(Options.of("POST".encodeUtf8(), "GET".encodeUtf8())))
        assertEquals(" /x", buffer.readUtf8(3))
    }

    @Test(expected = java.io.EOFException::class)
    fun readingPastTheEndFails() {
        // Only two bytes are present but three are asked for.
        Buffer().writeUtf8("ab").readUtf8(3)
    }
}
