package app.model2;

/**
 * Adds nothing to ContentNode; callers can only tell it apart by its type.
 */
public final class EmptyContent extends ContentNode {
}
