package com.welvitro.ready.util.search;

/**
 * This interface is marking a component a being searchable. Filters like {@link ComponentMarker}
 * remove a component from the cache when it stops being searchable. When the component becomes searchable
 * again, the cache must be updated. This can be done through the method that is defined in this interface.
 */
public interface RemovableFromSearchComponent {
    void addSearchableStateListener(SearchableStateListener searchableStateListener);
}
