/*
 * Callbacks that a search source uses to set or clear the filter text.
 */
package com.welvitro.ready.util.search;

public interface SearchStateListener {
    void setFilterText(String text);

    void clearFilterText();
}
