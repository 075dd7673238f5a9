// Stand-in for the Airship message center's inbox row (MessageItemView), which the push SDK
// builds: h is the row's selection listener, told with the row itself when its checkbox is tapped.
package com.urbanairship.messagecenter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class MessageItemView extends FrameLayout {
    public View.OnClickListener h;

    public MessageItemView(Context context) {
        super(context);
    }
}
