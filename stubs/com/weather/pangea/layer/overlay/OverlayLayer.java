// Stands for the map SDK's (Pangea's) overlay layer: finding the overlays drawn at a screen spot and
// the streams of touches on them.
package com.weather.pangea.layer.overlay;

import android.graphics.RectF;

import com.weather.pangea.event.OverlayLongTouchedEvent;
import com.weather.pangea.event.OverlayTouchedEvent;
import com.weather.pangea.model.overlay.Overlay;

import io.reactivex.Observable;

import java.util.List;

public interface OverlayLayer {
    Overlay findOverlayTouchedAt(RectF point);

    List<Overlay> findOverlaysAt(RectF rectF);

    Observable<OverlayLongTouchedEvent> getOverlayLongTouchStream();

    Observable<OverlayTouchedEvent> getOverlayTouchStream();
}
