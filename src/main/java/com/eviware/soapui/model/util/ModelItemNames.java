/*
 * Wraps a snapshot of model items to list their names in order and to find an item by exact name.
 */
package com.eviware.soapui.model.util;

import com.eviware.soapui.model.ModelItem;

import java.util.ArrayList;
import java.util.List;

public class ModelItemNames<T extends ModelItem> {
    private final List<T> list;

    public ModelItemNames(List<T> list) {
        // Copied, so later changes to the caller's list are not seen here.
        this.list = new ArrayList<>(list);
    }

    public String[] getNames() {
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getName();
        }
        return names;
    }

    public T getElement(String name) {
        for (T item : list) {
            // Case-sensitive match; the first item with that name wins, and null means none
            // matched.
            if (item.getName().equals(name)) {
                return item;
            }
        }
        return null;
    }

    public int getSize() {
        return list.size();
    }
}
