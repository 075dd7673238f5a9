/*
 * Holds a collection whose items are KindParcel entries, along with sponsor, naming, id, uri and
 * attribute fields. Each field carries @JsonKey with its key. Only items and url have getters.
 */
package app.model2;

import java.util.ArrayList;

import json.JsonKey;

public final class ContentCollection extends KindParcel {

    /**
     * @return Extract field "items" or null.
     */
    public final ArrayList<KindParcel> getItems() {
        return items;
    }

    /**
     * @return Extract field "url" or null.
     */
    public final String getUrl() {
        return url;
    }

	@JsonKey("sponsor")
	private Sponsor sponsor;

	/**
	 * The element type is the base KindParcel, so entries can be any of its subtypes.
	 */
	@JsonKey("items")
	private ArrayList<KindParcel> items;

    @JsonKey("name")
    private String name;

    @JsonKey("slug")
    private String slug;

    @JsonKey("id")
    private String id;

    @JsonKey("networkObjectID")
    private String networkObjectID;

    @JsonKey("uri")
    private String uri;

    @JsonKey("alertTag")
    private String alertTag;

    @JsonKey("url")
    private String url;

    @JsonKey("attributes")
    private Attributes2 attributes;
}
