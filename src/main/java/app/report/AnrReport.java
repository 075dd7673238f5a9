package app.report;

import org.json.JSONObject;
import sdk.SdkInitializer;

/**
 * A report for Application Not Responsive exceptions extending the {@link ReportBase}.
 */
public final class AnrReport extends ReportBase {
    public final String timestamp;
    public final String stackTrace;

    /**
     * Constructs an ANR report for Application Not Responsive exceptions.
     *
     * @param stackTrace Thread dump
     */
    public AnrReport(String stackTrace, String timestamp) {
        this.stackTrace = stackTrace;
        this.timestamp = timestamp;
    }

    /**
     * Represents the unique event type for this implementation.
     *
     * @return A string representation of this event type.
     */
    @Override
    public String getEventType() {
        return "AnrEvent";
    }

    /**
     * Converts this object to its Json representation.
     *
     * @return A Json representation of the contained metadata.
     */
    @Override
    public JSONObject toJsonObject() {
        // Any failure, including one while building the base metadata, is logged and gives an
        // empty JSON object, so callers never see an exception.
        try {
            JSONObject json = super.toJsonObject();

            json.put("stacktrace", stackTrace == null ? JSONObject.NULL : stackTrace);
            // A null timestamp becomes the text "null" here, not JSON null as for stacktrace.
            json.put("timestamp", String.valueOf(timestamp));

            return json;
        } catch (Exception e) {
            SdkInitializer.error("a", "TBLAnrExceptionReport | getJsonBody | Failed to extract Json from object.");
            return new JSONObject();
        }
    }
}
