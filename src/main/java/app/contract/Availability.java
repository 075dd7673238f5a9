/*
 * Declares availability and enabled queries plus a reset operation.
 */
package app.contract;

public interface Availability {

    boolean isAvailable();

    boolean isEnabled();

    void reset();
}
