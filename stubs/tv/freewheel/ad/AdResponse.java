// Stand-in for the FreeWheel AdManager SDK (not served by the registry): the ads an ad request
// was answered with. There is no FreeWheel ad server here, so a response carries the ads it was
// built with and no others.
package tv.freewheel.ad;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdResponse {
    private final List<Ad> ads;

    public AdResponse(List<Ad> ads) {
        this.ads = ads == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(ads));
    }

    public List<Ad> getAds() {
        return ads;
    }
}
