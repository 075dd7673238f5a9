package app.model2;

import com.cylara.news.network.model.BreakingType;

import json.JsonKey;

/**
 * Getters return the bound values unchanged. id is an Integer rather than an int, so a missing id
 * reads as null instead of 0.
 */
public final class BreakingNewsItem extends KindParcel {
	
	/**
	 * @return Extract field "link" or null.
	 */
	public final String getLink() {
		return link;
	}
	
	/**
	 * @return Extract field "title" or null.
	 */
	public final String getTitle() {
		return title;
	}

	/**
	 * @return Extract field "id" or null.
	 */
	public final Integer getId() {
		return id;
	}

    /**
     * @return Extract field "type" or null.
     */
    public final BreakingType getType() {
        return type;
    }

    /**
     * @return Extract field "uri" or null.
     */
    public final String getUri() {
        return uri;
    }

    @JsonKey("link")
	private String link;
	
	@JsonKey("title")
	private String title;

	@JsonKey("id")
	private Integer id;

    @JsonKey("type")
    private BreakingType type;

    @JsonKey("uri")
    private String uri;
}
