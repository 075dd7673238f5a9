// Stand-in for Adobe's MediaTracker interface (com.adobe.marketing.mobile:media is not served), with
// the shrunk build's short names the app calls: a() is trackPause, c() trackSessionEnd, d() trackPlay
// and e() trackComplete.
package com.adobe.marketing.mobile;

import java.util.Map;

public interface MediaTracker {
    void trackSessionStart(Map<String, Object> mediaInfo, Map<String, String> contextData);

    /** trackPause */
    void a();

    /** trackSessionEnd */
    void c();

    /** trackPlay */
    void d();

    /** trackComplete */
    void e();

    void trackError(String errorId);

    void trackEvent(Media.Event event, Map<String, Object> info, Map<String, String> contextData);

    void updateCurrentPlayhead(double time);

    void updateQoEObject(Map<String, Object> qoeObject);
}
