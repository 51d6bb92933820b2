/*
 * Highlights registered UI components whose text matches a search key and runs each match's
 * callback, undoing the marks when the search changes or is cleared. Components are wrapped and
 * held in a keyed cache. mark() first unmarks everything, then stores the key and checks each
 * cached wrapper against its lowercase form. Each match is recorded in markedPreviously so
 * unmarkAllMarked can undo it. A component added while a key is active is checked and marked at
 * once.
 */
package com.welvitro.ready.util.search;

import com.eviware.soapui.support.StringUtils;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class ComponentMarker implements SearchStateListener {
    private final MultiCache<MarkTextWrapper> componentsToSearch;
    protected final List<MarkTextWrapper> markedPreviously;
    private String key;
    private String lowerCaseKey;
    private boolean isKeySet;

    public ComponentMarker() {
        this.componentsToSearch = new MultiCache<>();
        this.markedPreviously = new ArrayList<>();
        this.key = null;
        this.lowerCaseKey = null;
        this.isKeySet = false;
    }

    /**
     * Checking happens before caching, so a new component matches only if a key is already set.
     * Removable components re-enter the cache under the same keys when they become searchable and
     * leave it when they stop.
     */
    public void addComponent(Component component, Runnable matchCallback, Object... keys) {
        MarkTextWrapper markTextWrapper = new MarkTextWrapper(component, matchCallback);
        if (component instanceof RemovableFromSearchComponent) {
            RemovableFromSearchComponent removable = (RemovableFromSearchComponent) component;
            removable.addSearchableStateListener(searchable -> {
                if (searchable) {
                    componentsToSearch.cache(markTextWrapper, keys);
                } else {
                    componentsToSearch.remove(keys);
                }
            });
        }
        if (check(markTextWrapper)) {
            markComponent(markTextWrapper);
        }
        componentsToSearch.cache(markTextWrapper, keys);
    }

    public void addComponent(Component component, Runnable matchCallback) {
        // Uses the current cache size as the key; for example, after three components the fourth
        // is keyed 3.
        addComponent(component, matchCallback, componentsToSearch.size());
    }

    public void removeComponent(Object... keys) {
        componentsToSearch.remove(keys);
    }

    public void unmarkAllMarked() {
        // Clearing the key first stops components added later from being marked by the old search.
        setKey(null);
        for (MarkTextWrapper markTextWrapper : markedPreviously) {
            markTextWrapper.unmark();
        }
        markedPreviously.clear();
    }

    protected void markComponent(MarkTextWrapper toMark) {
        toMark.mark(this.key);
        toMark.performCallback();
        markedPreviously.add(toMark);
    }

    public void mark(String s) {
        unmarkAllMarked();
        if (StringUtils.isNullOrEmpty(s)) {
            return;
        }
        // The trimmed copy only rejects whitespace-only input. setKey still receives the untrimmed
        // text, so " ab" searches with its leading space.
        String key = s.toLowerCase().trim();
        if (key.isEmpty()) {
            return;
        }
        setKey(s);
        componentsToSearch.values().stream()
                .filter(this::check)
                .forEach(this::markComponent);
    }

    private boolean check(MarkTextWrapper wrapper) {
        // With no key set, nothing matches, even if the wrapper would accept null.
        if (this.isKeySet && wrapper.check(this.lowerCaseKey)) {
            return true;
        }
        return false;
    }

    protected void setKey(String key) {
        this.key = key;
        if (key == null) {
            this.lowerCaseKey = null;
        } else {
            this.lowerCaseKey = key.toLowerCase();
        }
        this.isKeySet = StringUtils.hasContent(key);
    }

    @Override
    public void setFilterText(String text) {
        mark(text);
    }

    @Override
    public void clearFilterText() {
        unmarkAllMarked();
    }
}
