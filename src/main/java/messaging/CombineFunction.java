package messaging;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** Logs every event that reaches the merged trigger stream. */
public final class CombineFunction implements Consumer<Object> {
    @Override
    public void accept(Object event) {
        Log.d("FIAM.Headless", "Event Triggered: " + event);
    }
}
