// Stand-in for Airship's RequestException (com.urbanairship:urbanairship-core is not served): a
// request that could not be made or read.
package com.urbanairship.http;

public class RequestException extends Exception {
    public RequestException(String message) {
        super(message);
    }

    public RequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
