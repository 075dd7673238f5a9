// Stand-in for Airship's analytics Event (com.urbanairship.analytics.Event; urbanairship-core is not
// served), under the short name the app's code uses: each event gets a random id and its creation
// time in seconds; subclasses give the type and the data.
package events;

import java.util.Locale;
import java.util.UUID;
import json.JsonMap;

public abstract class AnalyticsEvent {
    public final String eventId;
    public final String time;

    protected AnalyticsEvent() {
        this(System.currentTimeMillis());
    }

    protected AnalyticsEvent(long timeMillis) {
        this.eventId = UUID.randomUUID().toString();
        this.time = String.format(Locale.US, "%.3f", timeMillis / 1000.0);
    }

    public abstract String getType();

    public abstract JsonMap getEventData();
}
