/*
 * Receives app-wide foreground and background transitions, each stamped with a time in
 * milliseconds.
 */
package app.lifecycle;

public interface ForegroundListener {

    void onForeground(long timestamp);

    void onBackground(long timestamp);
}
