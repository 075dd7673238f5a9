package events;

/** A listener a request bundle may carry, handed to it by a value provider. */
public interface Listener {
}
