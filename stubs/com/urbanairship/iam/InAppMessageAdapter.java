// Stand-in for Airship's in-app message adapter (Airship's in-app automation SDK is not served):
// shows one message; a Factory makes the adapter for a message.
package com.urbanairship.iam;

import android.content.Context;
import inapp.DisplayHandler;
import inapp.InAppMessage;

public interface InAppMessageAdapter {
    void onDisplay(Context context, DisplayHandler displayHandler);

    interface Factory {
        InAppMessageAdapter createAdapter(InAppMessage message);
    }
}
