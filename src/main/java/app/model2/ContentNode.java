package app.model2;

import java.util.ArrayList;

import json.JsonKey;

/**
 * Not final, because PlaceholderContent and EmptyContent extend it. sponsor, id, path, slug,
 * networkObjectID and url are bound without getters.
 */
public class ContentNode extends KindParcel {

    /**
     * @return Extract field "attributes" or null.
     */
    public final Attributes2 getAttributes() {
        return attributes;
    }

    /**
     * @return Extract field "items" or null.
     */
    public final ArrayList<Article> getItems() {
        return items;
    }

    /**
     * @return Extract field "name" or null.
     */
	public final String getName() {
		return name;
	}

    /**
     * @return Extract field "uri" or null.
     */
    public final String getUri() {
        return uri;
    }
	
	@JsonKey("sponsor")
	private Sponsor sponsor;

    @JsonKey("id")
	private Integer id;

    @JsonKey("items")
	private ArrayList<Article> items;

    @JsonKey("name")
	private String name;

    @JsonKey("path")
    private String path;

    @JsonKey("slug")
    private String slug;

    @JsonKey("networkObjectID")
    private String networkObjectID;

    @JsonKey("uri")
    private String uri;

    @JsonKey("url")
    private String url;

    @JsonKey("attributes")
    private Attributes2 attributes;
}
