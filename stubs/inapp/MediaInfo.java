// Stand-in for Airship's in-app media info (Airship's in-app automation SDK is not served): the
// media's URL, its type (image, video, youtube) and its description.
package inapp;

import java.io.Serializable;

public final class MediaInfo implements Serializable {
    public final String url;
    public final String type;
    public final String description;

    public MediaInfo(String url, String type, String description) {
        this.url = url;
        this.type = type;
        this.description = description;
    }
}
