/*
 * Holds a title and a list of SubItem entries. Only the list has a getter, and it can return null.
 */
package app.model2;

import java.util.List;

import json.JsonKey;

public final class TitledItemList extends KindParcel {

    /**
     * @return Extract field "items" or null.
     */
    public final List<SubItem> getItems() {
        return items;
    }

	@JsonKey("title")
	private String title;
	
	@JsonKey("items")
	private List<SubItem> items;

}
