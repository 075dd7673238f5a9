/*
 * Holds one static java.util.logging Logger, named "okio.Okio", that other classes log to.
 */
package okio.buffer;

import java.util.logging.Logger;

public final class OkioLogger {

    public static final Logger logger = Logger.getLogger("okio.Okio");
}
