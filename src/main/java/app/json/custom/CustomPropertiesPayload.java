package app.json.custom;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

import json.JsonMap;
import json.JsonValue;

import wl.JsonValueProvider;

/**
 * CustomPropertiesPayload wraps a developer defined value under the "custom" key.
 */
public final class CustomPropertiesPayload implements JsonValueProvider {

    public final JsonValue value;

    /**
     * Sets a custom payload.
     *
     * @param value The value to set.
     */
    public CustomPropertiesPayload(@NonNull JsonValue value) {
        // equals and hashCode use value directly, so a null value makes them throw.
        this.value = value;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CustomPropertiesPayload that = (CustomPropertiesPayload) o;
        return value.equals(that.value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @NonNull
    @Override
    public JsonValue toJsonValue() {
        // The map starts empty, so the remove calls change nothing. A null value, or one whose
        // JSON form is null, gives an empty map.
        HashMap<String, JsonValue> map = new HashMap<>();
        if (value == null) {
            map.remove("custom");
        }
        else {
            JsonValue json = value.toJsonValue();
            // u() reports a null JSON value, which is left out of the map
            if (json.u()) {
                map.remove("custom");
            }
            else {
                map.put("custom", json);
            }
        }
        // A non-null value gives a map whose only entry is custom.
        return JsonValue.e0(new JsonMap(map));
    }
}
