/*
 * JSON-mapped holder of three config strings, of which only the context value is readable.
 */
package app.model;

import json.JsonKey;

public class AppConfigInfo {

    @JsonKey("apiVersion")
    private String apiVersion;

    @JsonKey("generated")
    private String generated;

    @JsonKey("context")
    private String context;

    public final String getContext() {
        return context;
    }
}
