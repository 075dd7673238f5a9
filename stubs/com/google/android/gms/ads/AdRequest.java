// Stand-in for Google Mobile Ads' AdRequest (play-services-ads-api is not served): the targeting of
// one ad request, and the error codes a failed request reports.
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private final Map<String, String> customTargeting;
    private String contentUrl;

    protected AdRequest(Map<String, String> customTargeting) {
        this.customTargeting = Collections.unmodifiableMap(new LinkedHashMap<>(customTargeting));
    }

    protected AdRequest(Map<String, String> customTargeting, String contentUrl) {
        this(customTargeting);
        this.contentUrl = contentUrl;
    }

    /** The URL of the content the ad is shown next to, or null. */
    public String getContentUrl() {
        return contentUrl;
    }

    public Map<String, String> getCustomTargeting() {
        return customTargeting;
    }
}
