// Stand-in for Adobe's Media API class (com.adobe.marketing.mobile:media is not served by the
// registry): the media type the app names when it describes a stream, the tracker events, and
// createTracker, which gives a tracker that sends its calls to the event hub (see MediaTracker).
package com.adobe.marketing.mobile;

import com.adobe.marketing.mobile.media.internal.MediaEventTracker;
import java.util.Map;

public final class Media {
    private Media() {
    }

    public enum MediaType {
        Audio,
        Video
    }

    public enum Event {
        AdBreakStart,
        AdBreakComplete,
        AdStart,
        AdComplete,
        AdSkip,
        ChapterStart,
        ChapterComplete,
        ChapterSkip,
        SeekStart,
        SeekComplete,
        BufferStart,
        BufferComplete,
        BitrateChange,
        StateStart,
        StateEnd
    }

    public static String extensionVersion() {
        return MobileCore.extensionVersion();
    }

    public static MediaTracker createTracker(Map<String, Object> config) {
        return new MediaEventTracker(config);
    }
}
