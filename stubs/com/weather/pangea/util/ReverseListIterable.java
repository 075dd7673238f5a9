// Stands for the map SDK's (Pangea's) reversed view of a list: iterates it from last to first.
package com.weather.pangea.util;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ReverseListIterable<T> implements Iterable<T> {
    private final List<T> list;

    public ReverseListIterable(List<T> list) {
        this.list = list;
    }

    @Override
    public Iterator<T> iterator() {
        ListIterator<T> it = list.listIterator(list.size());
        return new Iterator<T>() {
            @Override
            public boolean hasNext() {
                return it.hasPrevious();
            }

            @Override
            public T next() {
                return it.previous();
            }

            @Override
            public void remove() {
                it.remove();
            }
        };
    }
}
