package app.model2;

import com.cylara.news.network.model.State;

import json.JsonKey;

/**
 * Every getter returns its bound value unchanged. Any of the five fields may be null when its key
 * is absent.
 */
public final class StateLink extends KindParcel {
	
	/**
	 * @return Extract field "state" or null.
	 */
	public final State getState() {
		return state;
	}

	/**
	 * @return Extract field "tag" or null.
	 */
	public final String getTag() {
		return tag;
	}

	/**
	 * @return Extract field "title" or null.
	 */
	public final String getTitle() {
		return title;
	}
	
	/**
	 * @return Extract field "uri" or null.
	 */
	public final String getUri() {
		return uri;
	}

	/**
	 * @return Extract field "url" or null.
	 */
	public final String getUrl() {
		return url;
	}

	@JsonKey("url")
	private String url;

	@JsonKey("title")
	private String title;
	
	@JsonKey("tag")
	private String tag;
	
	@JsonKey("state")
	private State state;
	
	@JsonKey("uri")
	private String uri;
	
}
