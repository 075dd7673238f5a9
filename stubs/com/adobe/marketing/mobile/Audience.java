// Stand-in for Adobe's Audience API (com.adobe.marketing.mobile:audience is not served). a(data) is
// signalWithData without a callback: the traits go to the event hub as the SDK's audience request
// content event (no Audience Manager server behind it).
package com.adobe.marketing.mobile;

import java.util.HashMap;
import java.util.Map;

public final class Audience {
    private Audience() {
    }

    public static void a(Map<String, ?> data) {
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("aamtraits", data == null ? new HashMap<String, Object>() : new HashMap<String, Object>(data));
        MobileCore.dispatchEvent(new Event.Builder("AudienceRequestContent",
                "com.adobe.eventType.audienceManager", "com.adobe.eventSource.requestContent")
                .setEventData(eventData).build());
    }
}
