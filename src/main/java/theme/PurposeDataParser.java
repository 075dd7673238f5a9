// The consent screens' theme helpers: reads one consent purpose of the purposes data.
package theme;

import java.util.ArrayList;

import model.PurposeItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurposeDataParser {

    /** Id, name, description and consent of the purpose. */
    public static void parseGeneral(PurposeItem item, JSONObject json) throws JSONException {
        item.id = json.optString("id", json.optString("purposeId"));
        item.name = json.optString("name", json.optString("title"));
        item.description = json.optString("description");
        item.consentGiven = json.optBoolean("consent", json.optBoolean("consentGiven"));
    }

    /** The purpose's topics (their names) and its topics label. */
    public static void parseTopics(PurposeItem item, JSONObject json) throws JSONException {
        item.topicsLabel = json.optString("topicsLabel");
        item.topics = names(json.optJSONArray("topics"));
    }

    /** The purpose's custom preference options (their names). */
    public static void parseOptions(PurposeItem item, JSONObject json) throws JSONException {
        item.options = names(json.optJSONArray("customPreferences"));
        if (item.options.isEmpty()) {
            item.options = names(json.optJSONArray("options"));
        }
    }

    private static ArrayList<String> names(JSONArray array) throws JSONException {
        ArrayList<String> names = new ArrayList<>();
        if (array == null) {
            return names;
        }
        for (int i = 0; i < array.length(); i++) {
            Object entry = array.get(i);
            names.add(entry instanceof JSONObject
                    ? ((JSONObject) entry).optString("name", ((JSONObject) entry).optString("id"))
                    : String.valueOf(entry));
        }
        return names;
    }
}
