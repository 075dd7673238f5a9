// Stand-in for the Taboola SDK's Kusto report handler (com.taboola:android-sdk is not served): it
// turns a report into its JSON body, keeps the body in sentReports, and posts it through the
// light-network client, which answers the given response handler (with no Taboola server, an
// error).
package com.taboola.android.global_components.network.handlers;

import app.report.ReportBase;
import com.taboola.lightnetwork.protocols.http.HttpManager;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;

public final class TBLKustoHandler {
    public final List<JSONObject> sentReports = new CopyOnWriteArrayList<>();
    private final HttpManager httpManager;

    public TBLKustoHandler(HttpManager httpManager) {
        this.httpManager = httpManager;
    }

    public void sendEventToKusto(ReportBase report, HttpManager.NetworkResponse response) {
        JSONObject body;
        try {
            body = report.toJsonObject();
        } catch (Exception e) {
            body = new JSONObject();
        }
        sentReports.add(body);
        httpManager.post("https://kusto.taboola.com/reports", body, response);
    }
}
