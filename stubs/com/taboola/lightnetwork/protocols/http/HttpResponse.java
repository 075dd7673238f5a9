// Stand-in for the Taboola SDK's light-network HTTP response (com.taboola:android-sdk is not
// served): the status code and the body text.
package com.taboola.lightnetwork.protocols.http;

public final class HttpResponse {
    public final int mCode;
    public final String mMessage;

    public HttpResponse(int code, String message) {
        this.mCode = code;
        this.mMessage = message;
    }

    @Override
    public String toString() {
        return "HttpResponse{" + mCode + "}";
    }
}
