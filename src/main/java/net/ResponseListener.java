package net;

import okhttp3.Response;

/** Checks each response of a network call before it is used. */
public interface ResponseListener {
    void validateResponse(NetworkCall call, Response response);
}
