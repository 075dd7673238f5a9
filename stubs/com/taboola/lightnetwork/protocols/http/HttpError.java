// Stand-in for the Taboola SDK's light-network HTTP error (com.taboola:android-sdk is not served):
// the failure's message.
package com.taboola.lightnetwork.protocols.http;

public final class HttpError {
    public final String mMessage;

    public HttpError(String message) {
        this.mMessage = message;
    }

    @Override
    public String toString() {
        return "HttpError{" + mMessage + "}";
    }
}
