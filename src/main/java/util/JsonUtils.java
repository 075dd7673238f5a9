package util;

import org.json.JSONArray;
import org.json.JSONObject;

/** Null/empty checks of org.json values, as the consent screens use them. */
public final class JsonUtils {
    private JsonUtils() {
    }

    /** True for null and for JSONObject.NULL. */
    public static boolean isNull(Object value) {
        return value == null || JSONObject.NULL.equals(value);
    }

    public static boolean isEmpty(JSONObject value) {
        return value == null || value.length() == 0;
    }

    public static boolean isEmpty(JSONArray value) {
        return value == null || value.length() == 0;
    }

    public static boolean isEmptyObject(JSONObject value) {
        return isEmpty(value);
    }

    public static boolean isEmptyArray(JSONArray value) {
        return isEmpty(value);
    }
}
