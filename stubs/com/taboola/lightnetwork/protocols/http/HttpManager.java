// Stand-in for the Taboola SDK's light-network HTTP client (com.taboola:android-sdk is not served).
// There is no Taboola server here (config CDN, Kusto event store), so every request is answered at
// once with an error naming the URL; nothing is sent anywhere.
package com.taboola.lightnetwork.protocols.http;

import org.json.JSONObject;

public final class HttpManager {

    /** What a request reports to: the response, or the error. */
    public interface NetworkResponse {
        void onResponse(HttpResponse httpResponse);

        void onError(HttpError httpError);
    }

    public void get(String url, NetworkResponse response) {
        response.onError(new HttpError("No Taboola server to GET " + url));
    }

    public void post(String url, JSONObject body, NetworkResponse response) {
        response.onError(new HttpError("No Taboola server to POST " + url));
    }
}
