/*
 * Maps an ordered tuple of keys to one value, with every method synchronized on the instance. Keys
 * compare element by element, so (a, b) and (b, a) are separate entries, and values() returns a
 * copy in insertion order.
 */
package com.welvitro.ready.util.search;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MultiCache<T> {
    private final Map<List<Object>, T> values = new LinkedHashMap<>();

    public synchronized void cache(T value, Object... keys) {
        values.put(Arrays.asList(keys), value);
    }

    public synchronized void remove(Object... keys) {
        values.remove(Arrays.asList(keys));
    }

    public synchronized int size() {
        return values.size();
    }

    public synchronized Collection<T> values() {
        return List.copyOf(values.values());
    }
}
