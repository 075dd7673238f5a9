// Stand-in for Airship's PushMessage (urbanairship-core is not served): a received push, kept as
// the bundle of its data pairs, read under Airship's own keys.
package com.urbanairship.push;

import android.os.Bundle;

public class PushMessage {
    public static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";
    public static final String EXTRA_TITLE = "com.urbanairship.title";
    public static final String EXTRA_SEND_ID = "com.urbanairship.push.PUSH_ID";
    public static final String EXTRA_ACTIONS = "com.urbanairship.actions";

    private final Bundle pushBundle;

    public PushMessage(Bundle pushBundle) {
        this.pushBundle = pushBundle;
    }

    public Bundle getPushBundle() {
        return pushBundle;
    }

    public String getAlert() {
        return pushBundle.getString(EXTRA_ALERT);
    }

    public String getTitle() {
        return pushBundle.getString(EXTRA_TITLE);
    }

    public String getSendId() {
        return pushBundle.getString(EXTRA_SEND_ID);
    }

    /** The actions payload: a JSON object of action names to values, e.g. {"^d": "scheme://x"}. */
    public String getActionsPayload() {
        return pushBundle.getString(EXTRA_ACTIONS);
    }

    @Override
    public String toString() {
        return pushBundle.toString();
    }
}
