/*
 * Options.of rejects empty byte strings and stores a copy of the array, so later changes to the
 * caller's array do not affect it. Buffer.select tries the entries in index order.
 */
package okio.buffer;

import java.util.Arrays;
import java.util.List;

import okio.ByteString;

/** A list of byte strings that BufferedSource.select matches against the head of a source. */
public final class Options {
    public final ByteString[] byteStrings;

    private Options(ByteString[] byteStrings) {
        this.byteStrings = byteStrings;
    }

    public static Options of(ByteString... byteStrings) {
        for (ByteString b : byteStrings) {
            // An empty option would match any buffer at offset 0 and consume nothing.
            if (b.size() == 0) {
                throw new IllegalArgumentException("the empty byte string is not a supported option");
            }
        }
        return new Options(byteStrings.clone());
    }

    public int size() {
        return byteStrings.length;
    }

    public List<ByteString> asList() {
        // The list is backed by the stored array, so set() on it changes the options.
        return Arrays.asList(byteStrings);
    }
}
