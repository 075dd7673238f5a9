// Stands for the Criteo Publisher SDK's bid call listener under the short name c_2 (the SDK is not
// served): a is told of each request as it is sent; b(request, response) puts every slot that bids
// into the bid cache by placement id (a later bid replaces an earlier one); a(request, error) leaves
// the cache as it was (no fill) and logs the error.
package com.criteo.publisher;

import android.util.Log;
import com.criteo.publisher.model.CdbRequest;
import com.criteo.publisher.model.CdbResponse;
import com.criteo.publisher.model.CdbResponseSlot;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class c_2 {
    public interface RequestTracker {
        void b(CdbRequest request);
    }

    public final RequestTracker a;
    public final Map<String, CdbResponseSlot> bidCache = new ConcurrentHashMap<>();

    public c_2(RequestTracker a) {
        this.a = a;
    }

    public void b(CdbRequest request, CdbResponse response) {
        for (CdbResponseSlot slot : response.getResponseSlots()) {
            if (slot.isValid() && slot.getPlacementId() != null) {
                bidCache.put(slot.getPlacementId(), slot);
            }
        }
    }

    public void a(CdbRequest request, Exception error) {
        Log.w("Criteo", "Bid request " + request.getId() + " failed", error);
    }
}
