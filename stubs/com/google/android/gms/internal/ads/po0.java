// Stand-in for a shrunk string-template helper (short name in the Google Mobile Ads internals
// package) that Pangea's FDS URL builder calls: holds the template text in a, and fills its time
// placeholders from the request time.
package com.google.android.gms.internal.ads;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.model.product.ProductMetaData;

public final class po0 {
    /** The template text; each substitution rewrites it in place. */
    public String a;
    /** How times are written: 1 = epoch milliseconds, otherwise epoch seconds. */
    private final int unit;

    public po0(String template, int unit) {
        this.a = template;
        this.unit = unit;
    }

    /** Fills the run-time placeholder when the request is for a model run. */
    public void a(ProductMetaData metaData, String featureId, RequestTime requestTime, Tile tile) {
        if (requestTime != null && requestTime.getRunTime() != null) {
            a = a.replace("{runTime}", format(requestTime.getRunTime()));
        }
    }

    /** Replaces placeholder with the request's valid time; without a time it stays as it is. */
    public void b(String placeholder, RequestTime requestTime) {
        if (requestTime != null) {
            a = a.replace(placeholder, format(requestTime.getTime()));
        }
    }

    private String format(long millis) {
        return Long.toString(unit == 1 ? millis : millis / 1000L);
    }
}
