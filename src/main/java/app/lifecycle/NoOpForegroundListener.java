package app.lifecycle;

/**
 * Default {@link ForegroundListener} which has empty methods to be extended.
 */
public class NoOpForegroundListener implements ForegroundListener {

    /**
     * Subclasses override only the transition they need; the other stays a no-op.
     */
    @Override
    public void onForeground(long timestamp) {
        // noop
    }

    @Override
    public void onBackground(long timestamp) {
        // noop
    }
}
