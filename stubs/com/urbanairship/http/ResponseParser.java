// Stand-in for Airship's ResponseParser (com.urbanairship:urbanairship-core is not served): turns a
// response's status, headers and body into the request's result.
package com.urbanairship.http;

import java.util.Map;

public interface ResponseParser<T> {
    T parseResponse(int status, Map<String, String> headers, String responseBody) throws Exception;
}
