/*
 * Mutable record of a session id, its last update time and a timeout in milliseconds.
 */
package app.location2;

public final class SessionState {

    public String sessionId = null;

    public long lastUpdated;

    public final long timeoutMillis;
    public SessionState() {
        // 24 hours
        this(86_400_000L);
    }

    public SessionState(long timeMillis) {
        this.timeoutMillis = timeMillis;
    }

}
