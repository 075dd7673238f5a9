// Stand-in for the Taboola SDK's monitor feature (com.taboola:android-sdk is not served): one
// feature the Taboola SDK monitor app switches, by id. parseSdkFeatures reads the monitor's list, a
// JSON object from feature id to that feature's settings: 2 suspend ("shouldSuspend"), 4 network
// monitoring ("shouldMonitor"), 5 SIM code change ("simCode"); other ids are kept as plain features.
package com.taboola.android.global_components.monitor;

import android.util.SparseArray;
import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;

public class TBLSdkFeature {
    public final int id;

    protected TBLSdkFeature(int id) {
        this.id = id;
    }

    public static SparseArray<TBLSdkFeature> parseSdkFeatures(String json) throws JSONException {
        SparseArray<TBLSdkFeature> features = new SparseArray<>();
        JSONObject all = new JSONObject(json);
        for (Iterator<String> it = all.keys(); it.hasNext();) {
            String key = it.next();
            int id = Integer.parseInt(key);
            JSONObject settings = all.optJSONObject(key);
            if (settings == null) {
                settings = new JSONObject();
            }
            switch (id) {
                case 2:
                    features.put(id, new TBLSuspendMonitor(settings.optBoolean("shouldSuspend", false)));
                    break;
                case 4:
                    features.put(id, new TBLNetworkMonitoring(settings.optBoolean("shouldMonitor", true)));
                    break;
                case 5:
                    features.put(id, new TBLSimCodeChange(settings.optString("simCode", null)));
                    break;
                default:
                    features.put(id, new TBLSdkFeature(id));
            }
        }
        return features;
    }
}
