// Stand-in for Adobe Mobile Core's Event (com.adobe.marketing.mobile:core is not served): an event
// with a name, type, source and data map, made by its Builder. The shrunk build's short names are
// kept beside the real ones: Builder.d(map) is setEventData, Builder.a() is build, and the field e
// is the event data.
package com.adobe.marketing.mobile;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class Event {
    private final String name;
    private final String type;
    private final String source;
    private final String uniqueIdentifier;
    private final long timestamp;
    public final Map<String, Object> e;

    private Event(String name, String type, String source, Map<String, ?> data) {
        this.name = name;
        this.type = type;
        this.source = source;
        this.uniqueIdentifier = UUID.randomUUID().toString();
        this.timestamp = System.currentTimeMillis();
        this.e = data == null ? null : Collections.unmodifiableMap(new HashMap<String, Object>(data));
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getSource() {
        return source;
    }

    public String getUniqueIdentifier() {
        return uniqueIdentifier;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Map<String, Object> getEventData() {
        return e;
    }

    @Override
    public String toString() {
        return "Event{" + name + ", " + type + ", " + source + ", " + e + "}";
    }

    public static final class Builder {
        private final String name;
        private final String type;
        private final String source;
        private Map<String, ?> data;
        private boolean built;

        public Builder(String name, String type, String source) {
            this.name = name;
            this.type = type;
            this.source = source;
        }

        public Builder setEventData(Map<String, ?> data) {
            if (built) {
                throw new UnsupportedOperationException("Event - attempted to call methods on Event.Builder after build() was called");
            }
            this.data = data;
            return this;
        }

        /** Short name of setEventData in the shrunk build. */
        public Builder d(Map<String, ?> data) {
            return setEventData(data);
        }

        public Event build() {
            if (built) {
                throw new UnsupportedOperationException("Event - attempted to call methods on Event.Builder after build() was called");
            }
            built = true;
            return new Event(name, type, source, data);
        }

        /** Short name of build in the shrunk build. */
        public Event a() {
            return build();
        }
    }
}
