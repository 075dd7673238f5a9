// Stand-in for Google Mobile Ads' AdManagerAdRequest (play-services-ads-api is not served): an ad
// request carrying key/value custom targeting.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AdManagerAdRequest extends AdRequest {
    private AdManagerAdRequest(Map<String, String> customTargeting, String contentUrl) {
        super(customTargeting, contentUrl);
    }

    public static final class Builder {
        private final Map<String, String> customTargeting = new LinkedHashMap<>();
        private String contentUrl;

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        /**
         * This stub keeps any URL, even null or empty, where the SDK's builder rejects null, empty
         * or overlong ones.
         */
        public Builder setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(customTargeting, contentUrl);
        }
    }
}
