// Stands for the map SDK's (Pangea's) choropleth layer interface: which feature property is counted,
// the streams of touches on its regions, what is known about the regions at a point, and whether
// the map reports touches on it.
package com.weather.pangea.layer.choropleth;

import com.weather.pangea.event.ChoroplethLongTouchedEvent;
import com.weather.pangea.event.ChoroplethTouchedEvent;
import com.weather.pangea.geom.LatLng;

import io.reactivex.Observable;

import java.util.List;

public interface ChoroplethLayer {
    void setCountProperty(String countProperty);

    Observable<ChoroplethLongTouchedEvent> getChoroplethLongTouchStream();

    Observable<ChoroplethTouchedEvent> getChoroplethTouchStream();

    List<ChoroplethRegionDetails> inspect(LatLng latLng, List<String> propertyNames,
            AdministrationLevel administrationLevel);

    boolean isClickable();
}
