// Stand-in for ML Kit entity extraction internals: the read-only list EntityExtractorOptions uses.
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.AbstractList;
import java.util.Arrays;

public final class ImmutableList<E> extends AbstractList<E> {
    private final Object[] elements;

    private ImmutableList(Object[] elements) {
        this.elements = elements;
    }

    /** A list of copies of the array's elements, none of which may be null. */
    public static <E> ImmutableList<E> copyOf(E[] elements) {
        Object[] copy = Arrays.copyOf(elements, elements.length, Object[].class);
        for (Object element : copy) {
            if (element == null) throw new NullPointerException("null element");
        }
        return new ImmutableList<>(copy);
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        return (E) elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
