// Stands for a helper under the short name the first commit's overlay code uses (a layer attribute
// organizer): a(overlay) sorts overlays, groups walked into, by the shared layer that draws them and
// keeps the last one per layer: a line path, b filled path, c icon marker, d circle marker,
// e marker with text.
package com.google.android.gms.internal.ads;

import com.weather.pangea.model.overlay.CircleMarker;
import com.weather.pangea.model.overlay.IconMarker;
import com.weather.pangea.model.overlay.Marker;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.model.overlay.OverlayGroup;
import com.weather.pangea.model.overlay.Path;

public final class ty1 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;

    public void a(Overlay overlay) {
        if (overlay instanceof OverlayGroup) {
            for (Overlay child : ((OverlayGroup) overlay).getOverlays()) {
                a(child);
            }
            return;
        }
        if (overlay instanceof Path) {
            if (((Path) overlay).isFilled()) {
                b = overlay;
            } else {
                a = overlay;
            }
        }
        if (overlay instanceof IconMarker) {
            c = overlay;
        } else if (overlay instanceof CircleMarker) {
            d = overlay;
        }
        if (overlay instanceof Marker && ((Marker) overlay).getText() != null) {
            e = overlay;
        }
    }
}
