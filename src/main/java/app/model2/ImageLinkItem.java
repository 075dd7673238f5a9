/*
 * Holds an image reference with a title, link, uri and numeric id. Each field carries @JsonKey and
 * is read through a plain getter. All are reference types, so any of them can be null.
 */
package app.model2;

import json.JsonKey;

public final class ImageLinkItem extends KindParcel {

    public final String getLink() {
        return link;
    }

    public final String getUri() {
        return uri;
    }

    public final String getImage() {
        return image;
    }

    public final String getTitle() {
        return title;
    }

    public final Integer getId() {
        return id;
    }

    @JsonKey("link")
    private String link;
    @JsonKey("title")
    private String title;
    @JsonKey("id")
    private Integer id;
    @JsonKey("image")
    private String image;
    @JsonKey("uri")
    private String uri;
}
