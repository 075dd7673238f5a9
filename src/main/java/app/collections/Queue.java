/*
 * Minimal queue contract: add an element, inspect or drop the head, count elements.
 */
package app.collections;

public interface Queue<T> {
    void add(final T t);

    void remove();

    T peek();

    int size();
}
