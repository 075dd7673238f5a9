package app.tracking;

import android.text.TextUtils;

import com.taboola.android.annotations.TBL_SESSION_ID_SOURCE;

public final class SessionTracker {
    public long lastUpdateTime = 0L;
    public String sessionId;
    public String sessionSource;

    /**
     * Both methods are synchronized so ID, source and time always change together.
     */
    public final synchronized String getSessionId() {
        // A null or empty ID reads as "init".
        return TextUtils.isEmpty(sessionId) ? "init" : sessionId;
    }

    public final synchronized void updateSession(String sessionId, @TBL_SESSION_ID_SOURCE String source) {
        //if the sessionSource is empty, we will use current source as sessionSource
        if(TextUtils.isEmpty(sessionSource)) sessionSource = source;
        //if the source is the same as we're set before, update the session ID
        if(sessionSource.equals(source)) {
            lastUpdateTime = System.currentTimeMillis();
            this.sessionId = sessionId;
            return;
        }
        //if the source is different, switch to it only after five minutes since the last update
        long curTime = System.currentTimeMillis();
        // The five-minute window is 300000 ms. For example, a new source at 299999 ms after the
        // last update is ignored.
        if (curTime - lastUpdateTime > 5*60*1000) {
            lastUpdateTime = curTime;
            this.sessionId = sessionId;
            this.sessionSource = source;
        }
    }
}
