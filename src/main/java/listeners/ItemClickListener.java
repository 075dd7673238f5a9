package listeners;

/** Listener a list adapter is given for its items' taps. Nothing calls a member of it. */
public interface ItemClickListener {
}
