// Stand-in for Airship's http Response (com.urbanairship:urbanairship-core is not served), with the
// shrunk build's field names: a is the status, b the parsed result, c the body, d the headers.
package com.urbanairship.http;

import java.util.Map;

public final class Response<T> {
    public final int a;
    public final T b;
    public final String c;
    public final Map<String, String> d;

    public Response(int status, T result, String body, Map<String, String> headers) {
        this.a = status;
        this.b = result;
        this.c = body;
        this.d = headers;
    }
}
