// Stands for the sessions SDK's event helpers: SESSION_EVENT_ENCODER turns a session event into JSON,
// handing on to the real Firebase JSON data encoder.
package sessions;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class SessionEvents {
    private static final ObjectEncoder<SessionEvent> EVENT_ENCODER = (event, context) -> {
        context.add("eventType", event.eventType);
        context.add("sessionId", event.sessionId);
    };

    public static final DataEncoder SESSION_EVENT_ENCODER = new JsonDataEncoderBuilder()
            .registerEncoder(SessionEvent.class, EVENT_ENCODER)
            .ignoreNullValues(true)
            .build();

    private SessionEvents() {
    }
}
