// Stand-in for the short-named media-object factory of Adobe's media SDK (com.adobe.marketing.mobile:
// media is not served): a(length, type, id, name, streamType) builds the media info map with the
// SDK's keys; as in the SDK, invalid input (empty id or name, negative length) gives an empty map.
package com.adobe.marketing.mobile.media.internal;

import com.adobe.marketing.mobile.Media;
import java.util.HashMap;

public final class x0_2 {
    private x0_2() {
    }

    public static HashMap<String, Object> a(Number length, Media.MediaType type, String id, String name, String streamType) {
        HashMap<String, Object> info = new HashMap<>();
        double seconds = length == null ? -1 : length.doubleValue();
        if (id == null || id.isEmpty() || name == null || name.isEmpty() || seconds < 0
                || streamType == null || streamType.isEmpty() || type == null) {
            return info;
        }
        info.put("media.id", id);
        info.put("media.name", name);
        info.put("media.length", seconds);
        info.put("media.streamtype", streamType);
        info.put("media.type", type == Media.MediaType.Video ? "video" : "audio");
        info.put("media.resumed", false);
        info.put("media.prerollwaitingtime", 5000L);
        info.put("media.granularadtracking", false);
        return info;
    }
}
