// Stand-in for Adobe's Media API class (com.adobe.marketing.mobile:media is not served by the
// registry): only the media type the app names when it describes a stream.
package com.adobe.marketing.mobile;

public final class Media {
    private Media() {
    }

    public enum MediaType {
        Audio,
        Video
    }
}
