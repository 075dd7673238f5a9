// Stand-in for Airship's full-screen in-app message activity (Airship's in-app automation SDK is
// not served), with the short member names the app's listeners use: c is the display handler and
// h the message's full-screen content, both read from the launching intent; c(button) ends the
// message by that button; k() is how long the message has shown, in ms. v is the request code the
// SDK reserves for this activity.
package com.urbanairship.iam.fullscreen;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import app.fullscreen.FullScreenContent;
import inapp.ButtonInfo;
import inapp.DisplayHandler;
import inapp.InAppMessage;
import inapp.ResolutionInfo;

public class FullScreenActivity extends Activity {
    public static int v = 0;

    public DisplayHandler c;
    public FullScreenContent h;
    private long shownAt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c = (DisplayHandler) getIntent().getSerializableExtra("display_handler");
        InAppMessage message = (InAppMessage) getIntent().getSerializableExtra("in_app_message");
        Object content = message == null ? null : message.getDisplayContent();
        h = content instanceof FullScreenContent ? (FullScreenContent) content : null;
        if (c == null || h == null) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        shownAt = SystemClock.elapsedRealtime();
    }

    public void c(ButtonInfo buttonInfo) {
        if (c != null) {
            c.finished(ResolutionInfo.buttonPressed(buttonInfo), k());
        }
        finish();
    }

    public long k() {
        return shownAt == 0 ? 0 : SystemClock.elapsedRealtime() - shownAt;
    }
}
