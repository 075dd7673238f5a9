// Stands for an array value of Google Play services measurement's script interpreter under the short
// name f_2: a sparse array (holes allowed) with l() its length, j(i) the element at i (null for a
// hole), q(i) whether i holds an element, p(i, v) storing v at i, and r() its indexes in order.
// Like a script array, it is truthy.
package com.google.android.gms.internal.measurement;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.TreeMap;

public final class f_2 implements p_2 {
    private final TreeMap<Integer, p_2> elements = new TreeMap<>();
    private int length;

    public int l() {
        return length;
    }

    public p_2 j(int index) {
        return elements.get(index);
    }

    public boolean q(int index) {
        return elements.containsKey(index);
    }

    public void p(int index, p_2 value) {
        if (index < 0) {
            throw new IllegalArgumentException("Out of bounds index: " + index);
        }
        elements.put(index, value);
        if (index >= length) {
            length = index + 1;
        }
    }

    /** Every index from 0 to l() - 1, holes included. */
    public Iterator<Integer> r() {
        final int end = length;
        return new Iterator<Integer>() {
            private int next;

            @Override
            public boolean hasNext() {
                return next < end;
            }

            @Override
            public Integer next() {
                if (next >= end) {
                    throw new NoSuchElementException();
                }
                return next++;
            }
        };
    }

    @Override
    public Boolean zzd() {
        return true;
    }
}
