/*
 * Carries one text string tagged with @JsonKey and read through getText.
 */
package app.model2;

import json.JsonKey;

public final class TextBlock
extends KindParcel {

    public final String getText() {
        return text;
    }

    @JsonKey("text")
    private String text;

}
