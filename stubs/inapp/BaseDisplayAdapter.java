// Stand-in for Airship's base in-app display adapter (Airship's in-app automation SDK is not
// served): the message, the media it shows and the assets cached for it (media URL to local file,
// empty here: nothing is downloaded). onDisplay shows the message.
package inapp;

import android.content.Context;
import android.os.Bundle;
import com.urbanairship.iam.InAppMessageAdapter;

public abstract class BaseDisplayAdapter implements InAppMessageAdapter {
    public final InAppMessage message;
    public final MediaInfo media;
    public final Bundle assets = new Bundle();

    protected BaseDisplayAdapter(InAppMessage message, MediaInfo media) {
        this.message = message;
        this.media = media;
    }

    public abstract void onDisplay(Context context, DisplayHandler displayHandler);
}
