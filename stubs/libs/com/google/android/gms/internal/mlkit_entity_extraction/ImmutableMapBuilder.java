// Stand-in for ML Kit entity extraction internals: builds an ImmutableMap.
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.LinkedHashMap;

public final class ImmutableMapBuilder<K, V> {
    private final LinkedHashMap<K, V> entries = new LinkedHashMap<>();

    /** A key may be put once; keys and values must not be null. */
    public ImmutableMapBuilder<K, V> put(K key, V value) {
        if (key == null || value == null) throw new NullPointerException("null key or value");
        if (entries.containsKey(key)) throw new IllegalArgumentException("duplicate key: " + key);
        entries.put(key, value);
        return this;
    }

    public ImmutableMap<K, V> build() {
        return new ImmutableMap<>(entries);
    }
}
