package com.welvitro.ready.util.search;

/**
 * Its implementations shall listen to events when something is removed or added to/from the search cache.
 */
public interface SearchableStateListener {
    void stateChanged(boolean searchable);
}
