package app.report;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import sdk.SdkInitializer;

/***
 * A class used to carry and format data for uncaught exceptions.</p>
 */
public final class UncaughtExceptionReport extends ReportBase {
    public final String message;
    public final String stackTrace;

    /**
     * Constructs a report for uncaught exceptions. Stack trace elements mentioning "zygote" are
     * left out.
     *
     * @param throwable The thrown exception.
     */
    public UncaughtExceptionReport(Throwable throwable) {
        // The message may be null; it is then written as JSON null.
        message = throwable.getMessage();

        ArrayList<StackTraceElement> filteredStackTraceList = new ArrayList<>();
        for (StackTraceElement element : throwable.getStackTrace()) {
            // Null frames and frames whose text contains zygote in any case are dropped.
            if (element != null && !element.toString().toLowerCase().contains("zygote")) {
                filteredStackTraceList.add(element);
            }
        }

        // The text is bracketed and comma separated, so two frames give "[A.run(A.java:1),
        // B.main(B.java:2)]" and no frames give "[]". It is never null.
        stackTrace = Arrays.toString(filteredStackTraceList.toArray());
    }

    /**
     * Represents the unique event type for this implementation.
     *
     * @return A string representation of this event type.
     */
    @Override
    public String getEventType() {
        return "UncaughtException";
    }

    /**
     * Converts this object to its Json representation.
     *
     * @return A Json representation of the contained metadata.
     */
    @Override
    public JSONObject toJsonObject() {
        // Any failure is logged and gives an empty JSON object, with no metadata.
        try {
            JSONObject jsonObject = super.toJsonObject();
            jsonObject.put("exceptionMessage", message == null ? JSONObject.NULL : message);
            jsonObject.put("exceptionStackTrace", stackTrace == null ? JSONObject.NULL : stackTrace);

            return jsonObject;
        } catch (Exception e) {
            SdkInitializer.error("GlobalExceptionReport", "GlobalExceptionReport | getJsonBody | Failed to extract Json from object.");
            return new JSONObject();
        }
    }
}
