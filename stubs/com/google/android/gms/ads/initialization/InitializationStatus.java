// Stand-in for Google Mobile Ads' InitializationStatus (play-services-ads-api is not served): the
// per-adapter states after initialize; no adapters run here, so the map is empty.
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

public class InitializationStatus {
    public Map<String, Object> getAdapterStatusMap() {
        return Collections.emptyMap();
    }

    @Override
    public String toString() {
        return "InitializationStatus{adapters=" + getAdapterStatusMap() + "}";
    }
}
