/*
 * Ties an AsyncTimeout to a socket: a timeout is reported as a SocketTimeoutException and handled
 * by closing the socket, with close failures logged at WARNING.
 */
package okio.buffer;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketAsyncTimeout extends AsyncTimeout {
    public final Socket socket;

    public SocketAsyncTimeout(Socket socket) {
        this.socket = socket;
    }

    @Override // okio.buffer.AsyncTimeout
    public final IOException newTimeoutException(IOException cause) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        // The cause is chained only when one is given, so a null cause leaves getCause() null.
        if (cause != null) {
            socketTimeoutException.initCause(cause);
        }
        return socketTimeoutException;
    }

    @Override // okio.buffer.AsyncTimeout
    public final void timedOut() {
        Socket socket = this.socket;
        try {
            // Any Exception from close() is logged and swallowed, so only an AssertionError can
            // reach the outer handler.
            try {
                socket.close();
            } catch (Exception e) {
                OkioLogger.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
            }
        } catch (AssertionError error) {
            // an AssertionError from close() that the helper accepts is only logged
            if (com.adobe.marketing.mobile.internal.util.d_2.C(error)) {
                OkioLogger.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, error);
                return;
            }
            throw error;
        }
    }
}
