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

    /** Airship's JsonValue.parseString: the JSON text's value (objects become JsonMaps). */
    public static JsonValue parseString(String text) throws org.json.JSONException {
        if (text == null) {
            return NULL;
        }
        return e0(unwrap(new org.json.JSONTokener(text).nextValue()));
    }

    private static Object unwrap(Object json) throws org.json.JSONException {
        if (json == null || json == org.json.JSONObject.NULL) {
            return null;
        }
        if (json instanceof org.json.JSONObject) {
            org.json.JSONObject object = (org.json.JSONObject) json;
            java.util.Map<String, Object> map = new java.util.LinkedHashMap<>();
            java.util.Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, unwrap(object.get(key)));
            }
            return new JsonMap(map);
        }
        if (json instanceof org.json.JSONArray) {
            org.json.JSONArray array = (org.json.JSONArray) json;
            java.util.List<Object> list = new java.util.ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(unwrap(array.get(i)));
            }
            return list;
        }
        return json;
    }

    /** The map this value holds, or an empty one. */
    public JsonMap optMap() {
        return value instanceof JsonMap ? (JsonMap) value : new JsonMap(null);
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
