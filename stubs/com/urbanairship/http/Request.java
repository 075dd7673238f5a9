// Stand-in for Airship's http Request (com.urbanairship:urbanairship-core is not served): the URL,
// method, auth, body, headers and whether redirects are followed.
package com.urbanairship.http;

import android.net.Uri;
import java.util.Map;

public final class Request {
    public final Uri url;
    public final String method;
    public final Object auth;
    public final String body;
    public final Map<String, String> headers;
    public final boolean followRedirects;

    public Request(Uri url, String method, Object auth, String body, Map<String, String> headers, boolean followRedirects) {
        this.url = url;
        this.method = method;
        this.auth = auth;
        this.body = body;
        this.headers = headers;
        this.followRedirects = followRedirects;
    }
}
