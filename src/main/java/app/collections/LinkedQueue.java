/*
 * First-in, first-out queue over a public LinkedList, adding at the tail and reading or removing
 * at the head.
 */
package app.collections;

import java.util.LinkedList;

public final class LinkedQueue<T> implements Queue<T> {
    public final LinkedList<T> items = new LinkedList<>();

    @Override
    public final void add(final T t) {
        items.add(t);
    }

    @Override
    public final int size() {
        return items.size();
    }

    @Override
    public final T peek() {
        return items.peek();
    }

    @Override
    public final void remove() {
        // Throws on an empty queue, whereas peek returns null.
        items.remove();
    }
}
