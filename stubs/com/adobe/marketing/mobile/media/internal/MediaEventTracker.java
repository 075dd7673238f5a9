// Stand-in for the tracker that Adobe's media SDK (com.adobe.marketing.mobile:media, not served)
// returns from Media.createTracker. As in the SDK, each tracker call becomes a media track event on
// the event hub (type com.adobe.eventType.media, source com.adobe.eventSource.trackMedia) with the
// tracker id, the session id, the event name, its info (event.param) and its context data
// (event.metadata). The SDK's basic session rules hold: a session starts only with a media info
// map that names an id, and every other call outside a session is dropped.
package com.adobe.marketing.mobile.media.internal;

import android.util.Log;
import com.adobe.marketing.mobile.Event;
import com.adobe.marketing.mobile.Media;
import com.adobe.marketing.mobile.MediaTracker;
import com.adobe.marketing.mobile.MobileCore;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class MediaEventTracker implements MediaTracker {
    private static final String TAG = "AdobeMedia";
    public static final String EVENT_TYPE = "com.adobe.eventType.media";
    public static final String EVENT_SOURCE = "com.adobe.eventSource.trackMedia";

    private final String trackerId = UUID.randomUUID().toString();
    private final Map<String, Object> config;
    private String sessionId;

    public MediaEventTracker(Map<String, Object> config) {
        this.config = config == null ? new HashMap<String, Object>() : new HashMap<String, Object>(config);
    }

    public synchronized String getSessionId() {
        return sessionId;
    }

    @Override
    public synchronized void trackSessionStart(Map<String, Object> mediaInfo, Map<String, String> contextData) {
        if (mediaInfo == null || mediaInfo.get("media.id") == null) {
            Log.w(TAG, "trackSessionStart - invalid media info, no session started");
            return;
        }
        sessionId = UUID.randomUUID().toString();
        Map<String, Object> info = new HashMap<>(mediaInfo);
        info.putAll(config);
        send("sessionstart", info, contextData);
    }

    @Override
    public synchronized void a() {
        send("pause", null, null);
    }

    @Override
    public synchronized void c() {
        send("sessionend", null, null);
        sessionId = null;
    }

    @Override
    public synchronized void d() {
        send("play", null, null);
    }

    @Override
    public synchronized void e() {
        send("complete", null, null);
        sessionId = null;
    }

    @Override
    public synchronized void trackError(String errorId) {
        Map<String, Object> info = new HashMap<>();
        info.put("error.id", errorId);
        info.put("error.source", "player");
        send("error", info, null);
    }

    @Override
    public synchronized void trackEvent(Media.Event event, Map<String, Object> info, Map<String, String> contextData) {
        if (event == null) {
            return;
        }
        send(event.name().toLowerCase(java.util.Locale.US), info, contextData);
    }

    @Override
    public synchronized void updateCurrentPlayhead(double time) {
        Map<String, Object> info = new HashMap<>();
        info.put("time", time);
        send("playheadupdate", info, null);
    }

    @Override
    public synchronized void updateQoEObject(Map<String, Object> qoeObject) {
        send("qoeupdate", qoeObject, null);
    }

    private void send(String name, Map<String, Object> info, Map<String, String> contextData) {
        if (sessionId == null) {
            Log.d(TAG, name + " dropped - no active media session");
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("trackerid", trackerId);
        data.put("sessionid", sessionId);
        data.put("event.name", name);
        data.put("event.timestamp", System.currentTimeMillis());
        if (info != null) {
            data.put("event.param", new HashMap<String, Object>(info));
        }
        if (contextData != null) {
            data.put("event.metadata", new HashMap<String, String>(contextData));
        }
        MobileCore.dispatchEvent(new Event.Builder("Media::TrackMedia", EVENT_TYPE, EVENT_SOURCE).setEventData(data).build());
    }
}
