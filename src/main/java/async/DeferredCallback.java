package async;

/** Hands a completed value to the result's callback when run (posted to the main thread). */
public class DeferredCallback implements Runnable {
    private final LatchResult result;
    private final Object value;

    public DeferredCallback(LatchResult result, Object value) {
        this.result = result;
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        LatchResult.Callback callback = result.callback;
        if (callback != null) {
            callback.onResult(value);
        }
    }
}
