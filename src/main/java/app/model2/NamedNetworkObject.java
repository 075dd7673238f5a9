/*
 * Non-final base holding the name, uri, url and networkObjectID keys. Subclasses such as
 * SportsGame inherit them, though only name has a getter.
 */
package app.model2;

import json.JsonKey;

public class NamedNetworkObject extends KindParcel {

    /**
     * @return Extract field "name" or null.
     */
    public final String getName() {
        return name;
    }

    @JsonKey("name")
    private String name;

    @JsonKey("uri")
    private String uri;

    @JsonKey("url")
    private String url;

    @JsonKey("networkObjectID")
    private String networkObjectID;
}
