// Stand-in for the Taboola SDK's network manager (com.taboola:android-sdk is not served): the one
// light-network client and the Kusto report handler that posts through it.
package com.taboola.android.global_components.network;

import com.taboola.android.global_components.network.handlers.TBLKustoHandler;
import com.taboola.lightnetwork.protocols.http.HttpManager;

public final class TBLNetworkManager {
    private final HttpManager httpManager = new HttpManager();
    private final TBLKustoHandler kustoHandler = new TBLKustoHandler(httpManager);

    public HttpManager getHttpManager() {
        return httpManager;
    }

    public TBLKustoHandler getKustoHandler() {
        return kustoHandler;
    }
}
