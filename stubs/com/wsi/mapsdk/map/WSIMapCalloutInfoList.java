// Stand-in for the vendor map SDK's callout info list (com.wsi.mapsdk.map.WSIMapCalloutInfoList):
// what the map found under a tap, one entry (title and text lines) per feature. The SDK itself is
// not served by any registry; the map stand-in hands these to its delegate.
package com.wsi.mapsdk.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WSIMapCalloutInfoList {

    /** One feature under the tap: its title and the lines describing it. */
    public static final class Info {
        public final String title;
        public final List<String> lines;

        public Info(String title, List<String> lines) {
            this.title = title;
            this.lines = lines == null ? Collections.<String>emptyList() : new ArrayList<>(lines);
        }
    }

    private final List<Info> infos = new ArrayList<>();

    public void add(Info info) {
        infos.add(info);
    }

    public List<Info> getInfos() {
        return Collections.unmodifiableList(infos);
    }

    public int size() {
        return infos.size();
    }
}
