// Stands for the event-transport SDK's synchronization guard (the piece that runs a block of work
// as one critical section), under the short name the first commit's code uses.
package synchronization;

public interface SyncGuard {
    /** A block of work run inside the guard; its result is handed back to the caller. */
    interface Block {
        Object execute();
    }
}
