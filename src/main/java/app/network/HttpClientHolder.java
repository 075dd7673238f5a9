/*
 * Shares one OkHttpClient, created when the class initializes, across the process.
 */
package app.network;

import okhttp3.OkHttpClient;

public final class HttpClientHolder {
    public static final OkHttpClient client = new OkHttpClient();
}
