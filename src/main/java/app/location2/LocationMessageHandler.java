package app.location2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * Runs each message's listener callback on the thread of the looper passed in. The listener is
 * fixed at construction.
 */
public final class LocationMessageHandler extends Handler {

    public final MessageListener listener;

    public LocationMessageHandler(MessageListener listener, Looper looper) {
        super(looper);
        this.listener = listener;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Failures while handling a message are logged, never rethrown on the handler thread.
        try {
            listener.onMessage(msg);
        } catch (Throwable t) {
            Log.e("LocationCollectionCli", t.toString());
        }
    }

}
