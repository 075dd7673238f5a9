// Stand-in for Airship's JsonValue (com.urbanairship.json.JsonValue; urbanairship-core is not
// served), under the short names the app's code uses: a wrapped JSON value (null, string, number,
// boolean, JsonMap...). u() is isNull, e0(value) wraps a value (a null gives the JSON null).
package json;

import java.util.Objects;

import wl.JsonValueProvider;

public final class JsonValue implements JsonValueProvider {
    public static final JsonValue NULL = new JsonValue(null);

    private final Object value;

    private JsonValue(Object value) {
        this.value = value;
    }

    public static JsonValue e0(Object value) {
        if (value == null) {
            return NULL;
        }
        if (value instanceof JsonValue) {
            return (JsonValue) value;
        }
        if (value instanceof JsonValueProvider) {
            return ((JsonValueProvider) value).toJsonValue();
        }
        return new JsonValue(value);
    }

    public boolean u() {
        return value == null;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public JsonValue toJsonValue() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof JsonValue && Objects.equals(((JsonValue) o).value, value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        if (value == null) {
            return "null";
        }
        if (value instanceof String) {
            return org.json.JSONObject.quote((String) value);
        }
        return value.toString();
    }
}
