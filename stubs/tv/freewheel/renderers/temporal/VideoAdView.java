// Stand-in for the FreeWheel video ad renderer (not served by the registry): the view a playing
// video ad is shown in; the stand-in slot adds it to the display base while its ads run.
package tv.freewheel.renderers.temporal;

import android.content.Context;
import android.widget.FrameLayout;

public class VideoAdView extends FrameLayout {
    public VideoAdView(Context context) {
        super(context);
    }
}
