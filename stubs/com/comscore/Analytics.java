// Stand-in for the comScore analytics SDK's entry point (see streaming/StreamingAnalytics): the
// publisher configurations keep their persistent labels; hidden events are counted, not sent.
package com.comscore;

import java.util.HashMap;
import java.util.Map;

/**
 * One process-wide Configuration holds publisher configurations, each created on its first
 * request, whose persistent labels stay in memory only.
 */
public final class Analytics {
    private static final Configuration configuration = new Configuration();
    private static int hiddenEvents;

    private Analytics() {}

    public static Configuration getConfiguration() { return configuration; }

    public static void notifyHiddenEvent() { hiddenEvents++; }

    public static int getHiddenEventCount() { return hiddenEvents; }

    public static final class Configuration {
        private final Map<String, PublisherConfiguration> publishers = new HashMap<>();

        public synchronized PublisherConfiguration getPublisherConfiguration(String publisherId) {
            return publishers.computeIfAbsent(publisherId, id -> new PublisherConfiguration());
        }
    }

    public static final class PublisherConfiguration {
        private final Map<String, String> labels = new HashMap<>();

        public void setPersistentLabel(String name, String value) { labels.put(name, value); }

        public String getPersistentLabel(String name) { return labels.get(name); }
    }
}
