// Stand-in for the map SDK's icon builder (com.weather.pangea.model.overlay.IconBuilder): an icon from a drawable,
// anchored at its bottom (a pin's tip) unless told otherwise.
package com.weather.pangea.model.overlay;

import android.graphics.drawable.Drawable;

public final class IconBuilder {
    private final Drawable drawable;
    private Anchor anchor = Anchor.BOTTOM;

    public IconBuilder(Drawable drawable) {
        this.drawable = drawable;
    }

    public IconBuilder setAnchor(Anchor anchor) {
        this.anchor = anchor;
        return this;
    }

    public Icon build() {
        return new Icon(drawable, anchor);
    }
}
