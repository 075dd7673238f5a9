/*
 * Immutable value that pairs a pager position with whether the scroll was internal; equals,
 * hashCode and toString all use both fields, so equal events hash alike.
 */
package app.keyboard;

/**
 * Emitted when a pager view scrolls.
 */
public final class PagerScrollEvent {
    public final int position;
    public final boolean isInternalScroll;

    public PagerScrollEvent(int position, boolean isInternalScroll) {
        this.position = position;
        this.isInternalScroll = isInternalScroll;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PagerScrollEvent)) {
            return false;
        }
        PagerScrollEvent other = (PagerScrollEvent) o;
        if (position != other.position) {
            return false;
        }
        return isInternalScroll == other.isInternalScroll;
    }

    @Override
    public final int hashCode() {
        // Example: position 3 with internal true gives 3 * 31 + 1 = 94; the same position with
        // internal false gives 93.
        return Integer.hashCode(position) * 31 + (isInternalScroll ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "PagerScrollEvent(position=" + position + ", isInternalScroll=" + isInternalScroll + ')';
    }
}
