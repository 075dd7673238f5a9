// Stand-in for Airship's JsonMap (com.urbanairship.json.JsonMap; urbanairship-core is not served),
// under the short name the app's code uses: an ordered map of JSON values, built with Builder,
// whose toString is its JSON text.
package json;

import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONObject;

/**
 * Keeps each value as given, and get returns that raw value or null, unlike Airship, whose JsonMap
 * holds and returns JsonValues; toString unwraps JsonValue and nested JsonMap entries to build its
 * JSON text.
 */
public final class JsonMap {
    private final Map<String, Object> map;

    public JsonMap(Map<String, ?> map) {
        this.map = map == null ? new LinkedHashMap<>() : new LinkedHashMap<>(map);
    }

    public Object get(String key) {
        return map.get(key);
    }

    public Map<String, Object> getMap() {
        return new LinkedHashMap<>(map);
    }

    public int size() {
        return map.size();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof JsonMap && ((JsonMap) o).map.equals(map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        JSONObject object = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof JsonValue) {
                    value = ((JsonValue) value).getValue();
                }
                if (value instanceof JsonMap) {
                    value = new JSONObject(value.toString());
                }
                object.put(entry.getKey(), value == null ? JSONObject.NULL : value);
            }
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return object.toString();
    }

    public static final class Builder {
        private final Map<String, Object> map = new LinkedHashMap<>();

        public Builder putAll(JsonMap other) {
            if (other != null) {
                map.putAll(other.map);
            }
            return this;
        }

        public Builder putString(String key, String value) {
            if (value != null) {
                map.put(key, value);
            } else {
                map.remove(key);
            }
            return this;
        }

        public Builder put(String key, Object value) {
            if (value != null) {
                map.put(key, value);
            } else {
                map.remove(key);
            }
            return this;
        }

        public JsonMap build() {
            return new JsonMap(map);
        }
    }
}
