// Stand-in for Airship's request session under its short name (com.urbanairship:urbanairship-core is
// not served): b(request, parser) makes the request over HttpURLConnection and hands the status,
// headers and body to the parser; a failure to connect or read is a RequestException.
package com.urbanairship.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class a_2 {
    public <T> Response<T> b(Request request, ResponseParser<T> parser) throws RequestException {
        if (request.url == null) {
            throw new RequestException("Missing request URL");
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.url.toString()).openConnection();
            connection.setRequestMethod(request.method);
            connection.setInstanceFollowRedirects(request.followRedirects);
            // The request's auth is ignored in this stub, so no Authorization header is sent,
            // unlike Airship's request session, which turns the request's auth into that header.
            if (request.headers != null) {
                for (Map.Entry<String, String> header : request.headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (request.body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String body = in == null ? null : read(in);
            T result = parser.parseResponse(status, headers, body);
            return new Response<>(status, result, body, headers);
        } catch (RequestException e) {
            throw e;
        } catch (Exception e) {
            throw new RequestException("Request failed: " + request.url, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
