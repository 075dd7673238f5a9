// Stand-in for the FreeWheel AdManager SDK (not served by the registry): an ad's creative, its
// duration in seconds and its renditions.
package tv.freewheel.ad;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Creative {
    private final double duration;
    private final List<CreativeRendition> creativeRenditions;

    public Creative(double duration, List<CreativeRendition> creativeRenditions) {
        this.duration = duration;
        this.creativeRenditions = creativeRenditions == null ? Collections.emptyList()
                : Collections.unmodifiableList(new ArrayList<>(creativeRenditions));
    }

    public double getDuration() {
        return duration;
    }

    public List<CreativeRendition> getCreativeRenditions() {
        return creativeRenditions;
    }
}
