/*
 * Wraps a list of model items so that its names gain a leading "<None>" entry that maps back to
 * null. getNames, getElement and getSize each shift the parent's results by that one extra entry.
 */
package com.eviware.soapui.model.util;

import com.eviware.soapui.model.ModelItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ModelItemNamesWithEmptyItem<T extends ModelItem> extends ModelItemNames {

    public static final String EMPTY_MODEL_ITEM_NAME = "<None>";

    public ModelItemNamesWithEmptyItem(List list) {
        super(list);
    }

    @Override
    public String[] getNames() {
        ArrayList<String> arrayList = new ArrayList<String>();
        // The empty entry goes first, so index 0 is "<None>" and the parent's names follow from
        // index 1.
        arrayList.add(EMPTY_MODEL_ITEM_NAME);
        arrayList.addAll(Arrays.asList(super.getNames()));
        return arrayList.toArray(new String[arrayList.size()]);
    }

    public ModelItem getElement(String name) {
        // This name returns null with no parent lookup, and any other name is passed to the
        // parent.
        if (EMPTY_MODEL_ITEM_NAME.equals(name)) {
            return null;
        }
        return super.getElement(name);
    }

    public int getSize() {
        return super.getSize() + 1;
    }

}
