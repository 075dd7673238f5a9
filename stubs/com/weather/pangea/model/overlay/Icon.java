// Stand-in for the map SDK's marker icon (com.weather.pangea.model.overlay.Icon): the image drawn for a marker and
// its anchor.
package com.weather.pangea.model.overlay;

import android.graphics.drawable.Drawable;

public final class Icon {
    private final Drawable drawable;
    private final Anchor anchor;

    Icon(Drawable drawable, Anchor anchor) {
        this.drawable = drawable;
        this.anchor = anchor;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public Anchor getAnchor() {
        return anchor;
    }
}
