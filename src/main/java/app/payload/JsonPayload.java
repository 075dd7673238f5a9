package app.payload;

import org.json.JSONObject;

/**
 * <p>Payload whose content is represented as JSON.</p>
 */
public abstract class JsonPayload {
    /**
     * <p>Returns the content of the payload in a <code>JSONObject</code> format</p>
     *
     * @return <code>JSONObject</code> containing the payload data
     */
    public abstract JSONObject toJson();
}
