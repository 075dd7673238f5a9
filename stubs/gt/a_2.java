// Stands for the Kotlin standard library's Charsets under the short name the first commit's code
// uses (b is UTF-8); hands on to java.nio.charset.StandardCharsets.
package gt;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class a_2 {
    public static final Charset b = StandardCharsets.UTF_8;

    private a_2() {
    }
}
