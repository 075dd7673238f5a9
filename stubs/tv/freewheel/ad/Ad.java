// Stand-in for the FreeWheel AdManager SDK (not served by the registry): one ad of a response,
// with its id and creatives.
package tv.freewheel.ad;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Ad {
    private final int adId;
    private final List<Creative> creatives;

    public Ad(int adId, List<Creative> creatives) {
        this.adId = adId;
        this.creatives = creatives == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(creatives));
    }

    public int getAdId() {
        return adId;
    }

    public List<Creative> getCreatives() {
        return creatives;
    }
}
