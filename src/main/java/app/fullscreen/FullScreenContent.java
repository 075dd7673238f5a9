package app.fullscreen;

import java.io.Serializable;

import inapp.ButtonInfo;
import inapp.MediaInfo;

/** What a full-screen in-app message shows: its media and its footer button (i). */
public final class FullScreenContent implements Serializable {
    public final MediaInfo media;
    public final ButtonInfo i;

    public FullScreenContent(MediaInfo media, ButtonInfo footer) {
        this.media = media;
        this.i = footer;
    }
}
