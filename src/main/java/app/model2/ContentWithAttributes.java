package app.model2;

import json.JsonKey;

/**
 * Adds the JSON "attributes" object to the fields inherited from ArticleBase.
 */
public final class ContentWithAttributes extends KindParcel {

    /**
     * @return Extract field "attributes" or null
     */
    public final Attributes2 getAttributes() {
        return attributes;
    }

    @JsonKey("attributes")
    private Attributes2 attributes;

}
