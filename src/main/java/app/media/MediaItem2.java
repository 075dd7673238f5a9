package app.media;

import android.os.Parcelable;

/**
 * Model containing information about some media item.
 */
public interface MediaItem2 extends Parcelable {

    /**
     * Implementations must also be Parcelable, so items can be passed in a Bundle or Intent.
     */
    String getId();

    String getTitle();

    String getUrl();

    long getExpiry();

    long getLastUpdated();

    int getIndex();

    float getProgress();

    int getPosition();

    int getDuration();
}
