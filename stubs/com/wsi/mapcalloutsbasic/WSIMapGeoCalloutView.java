// Stand-in for the vendor map callouts library's callout view
// (com.wsi.mapcalloutsbasic.WSIMapGeoCalloutView), not served by any registry: a vertical list
// with the title and text lines of each feature in the callout list (none for an empty or missing
// list, so childCount is 0). Times in the real callout are shown in [timeZone]; the lines here are
// shown as given.
package com.wsi.mapcalloutsbasic;

import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wsi.mapsdk.map.WSIMapCalloutInfoList;
import com.wsi.mapsdk.map.WSIMapView;

import java.util.TimeZone;

public class WSIMapGeoCalloutView extends LinearLayout {

    public final TimeZone timeZone;

    public WSIMapGeoCalloutView(WSIMapView wsiMapView, WSIMapCalloutInfoList calloutInfoList, TimeZone timeZone) {
        super(wsiMapView.getContext());
        this.timeZone = timeZone;
        setOrientation(VERTICAL);
        if (calloutInfoList == null) {
            return;
        }
        for (WSIMapCalloutInfoList.Info info : calloutInfoList.getInfos()) {
            TextView title = new TextView(getContext());
            title.setText(info.title);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            addView(title);
            for (String line : info.lines) {
                TextView text = new TextView(getContext());
                text.setText(line);
                addView(text);
            }
        }
    }
}
