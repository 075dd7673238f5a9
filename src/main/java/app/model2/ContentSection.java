/*
 * Holds a named section whose items are typed as weather forecast item placeholders. Both fields
 * carry @JsonKey and are read through getters.
 */
package app.model2;

import java.util.ArrayList;

import json.JsonKey;

public final class ContentSection extends KindParcel {

    /**
     * @return Extract field "name" or null.
     */
    public final String getName() {
        return name;
    }

	public final ArrayList<WeatherWidgetForecastItemPlaceholder> getItems() {
		return items;
	}
	
	@JsonKey("name")
	private String name;
	
	@JsonKey("items")
	private ArrayList<WeatherWidgetForecastItemPlaceholder> items;
}
