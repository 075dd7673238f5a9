/*
 * Holds an HTML body with its title, numeric id and url. Each field carries @JsonKey and is read
 * through a getter. The id is a boxed Integer, so it can be null.
 */
package app.model2;

import json.JsonKey;

public final class HtmlArticle extends KindParcel {

    /**
     * @return Extract field "html" or null.
     */
    public final String getHtml() {
		return html;
	}

    public final Integer getId() {
        return id;
    }

    public final String getUrl() {
        return url;
    }

    public final String getTitle() {
        return title;
    }

	
	@JsonKey("title")
	private String title;

	@JsonKey("html")
	private String html;
	
	@JsonKey("id")
	private Integer id;

    @JsonKey("url")
    private String url;
}
