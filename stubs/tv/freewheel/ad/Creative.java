// Stand-in for the FreeWheel AdManager SDK (not served by the registry): an ad's creative, its
// duration in seconds, its renditions and its creative parameters (name -> value, e.g.
// "ccr_measurement").
package tv.freewheel.ad;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Creative {
    private final double duration;
    private final List<CreativeRendition> creativeRenditions;
    private final Map<String, String> parameters;

    public Creative(double duration, List<CreativeRendition> creativeRenditions) {
        this(duration, creativeRenditions, null);
    }

    public Creative(double duration, List<CreativeRendition> creativeRenditions, Map<String, String> parameters) {
        this.parameters = parameters == null ? Collections.emptyMap()
                : Collections.unmodifiableMap(new HashMap<>(parameters));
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

    public Map<String, String> getParameters() {
        return parameters;
    }
}
