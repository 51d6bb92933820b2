/*
 * Collects lazy values and forces all of them at once when needInitialize is called.
 */
package com.welvitro.ready.util.ui;

import java.util.ArrayList;
import java.util.List;

public class LazyInitializer {

    private final List<LazyInitialization> items;

    public LazyInitializer() {
        this.items = new ArrayList<>();
    }

    public void add(LazyInitialization item) {
        items.add(item);
    }

    /**
     * Initializes all registered items.
     *
     * @return always true
     */
    public boolean needInitialize() {
        // Items are forced in insertion order. A failed item only yields null from get, so the
        // method returns true regardless.
        items.forEach(e -> e.get());
        return true;
    }
}
