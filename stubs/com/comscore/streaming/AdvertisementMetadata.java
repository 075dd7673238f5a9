// Stand-in for the comScore streaming SDK's advertisement metadata (see StreamingAnalytics): the media
// type and custom labels it is built with.
package com.comscore.streaming;

import java.util.HashMap;
import java.util.Map;

public class AdvertisementMetadata {
    public final int mediaType;
    public final Map<String, String> customLabels;

    AdvertisementMetadata(int mediaType, Map<String, String> customLabels) {
        this.mediaType = mediaType;
        this.customLabels = customLabels;
    }

    public static class Builder {
        private int mediaType;
        private final Map<String, String> labels = new HashMap<>();

        public Builder mediaType(int mediaType) { this.mediaType = mediaType; return this; }

        public Builder customLabels(Map<String, String> labels) { this.labels.putAll(labels); return this; }

        public AdvertisementMetadata build() { return new AdvertisementMetadata(mediaType, new HashMap<>(labels)); }
    }
}
