// Stands for Airship layout's LabelModel (urbanairship-layout is not served): a label's text and how it looks.
package models;

import style.TextAttributes;

public class LabelModel {
    public final String text;
    public final TextAttributes textAttributes;

    public LabelModel(String text, TextAttributes textAttributes) {
        this.text = text;
        this.textAttributes = textAttributes;
    }
}
