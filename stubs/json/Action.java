// Stand-in for Airship's JsonValue (com.urbanairship.json.JsonValue; urbanairship-core is not
// served), under the short name the app's code uses: one parsed JSON value, kept as its JSON text.
// parseString checks the text with org.json; equal values have equal text.
package json;

import org.json.JSONException;
import org.json.JSONTokener;

public final class Action {
    private final String json;

    private Action(String json) {
        this.json = json;
    }

    /** Parses JSON text; throws IllegalArgumentException for text that is not JSON. */
    public static Action parseString(String json) {
        if (json == null) {
            return new Action("null");
        }
        try {
            Object value = new JSONTokener(json).nextValue();
            return new Action(value == null ? "null" : json);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON: " + json, e);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Action && ((Action) o).json.equals(json);
    }

    @Override
    public int hashCode() {
        return json.hashCode();
    }

    @Override
    public String toString() {
        return json;
    }
}
