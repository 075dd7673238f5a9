package weatherbase;

/**
 * Listener the weather screen keeps for its map view's events.
 */
public interface MapViewListener {
}
