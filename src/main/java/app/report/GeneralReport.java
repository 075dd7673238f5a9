package app.report;

import org.json.JSONObject;
import sdk.SdkInitializer;

/***
 * A class used to carry and format data for general messages.</p>
 */
public final class GeneralReport extends ReportBase {
    public final String message;

    /**
     * Constructs a report for general messages.
     *
     * @param generalMessage A generated message.
     */
    public GeneralReport(String generalMessage) {
        this.message = generalMessage;
    }

    /**
     * Represents the unique event type for this implementation.
     *
     * @return A string representation of this event type.
     */
    @Override
    public String getEventType() {
        return "GeneralEvent";
    }

    /**
     * Converts this object to its Json representation.
     *
     * @return A Json representation of the contained metadata.
     */
    @Override
    public JSONObject toJsonObject() {

        // Any failure is logged and gives an empty JSON object, so the caller always gets a
        // non-null object, though without metadata.
        try {
            JSONObject jsonEvent = super.toJsonObject();

            // A null message keeps the key, with JSON null as its value.
            jsonEvent.put("generalMessage", message == null ? JSONObject.NULL : message);
            return jsonEvent;

        } catch (Exception e) {
            SdkInitializer.error("c", "GlobalMessageReport | getJsonBody | Failed to extract Json from object.");
            return new JSONObject();
        }
    }
}
