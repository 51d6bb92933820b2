/*
 * Static helpers over the model. They find a property config or a model item by name, search an
 * item tree by id, collect names and test types. They also climb parent links to the enclosing
 * project or to the first non-virtual item.
 */
package com.eviware.soapui.model.support;

import com.eviware.soapui.config.PropertiesTypeConfig;
import com.eviware.soapui.config.PropertyConfig;
import com.eviware.soapui.impl.wsdl.AbstractWsdlModelItem;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.project.Project;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ModelSupport {
    public static PropertyConfig findProperty(PropertiesTypeConfig properties, String name) {
        if (properties != null) {
            for (PropertyConfig property : properties.getPropertyList()) {
                // The first property with a matching name wins; name must not be null when the
                // list has entries.
                if (name.equals(property.getName())) {
                    return property;
                }
            }
        }
        return null;
    }

    public static Map<String, String> getProperties(PropertiesTypeConfig properties) {
        Map<String, String> result = new LinkedHashMap<>();
        if (properties != null) {
            for (PropertyConfig property : properties.getPropertyList()) {
                // A repeated name keeps its last value but the position of its first entry, as
                // LinkedHashMap does.
                result.put(property.getName(), property.getValue());
            }
        }
        return result;
    }

    public static <T extends ModelItem> T findModelItemByName(Collection<T> items, String name) {
        if (items == null || name == null) {
            return null;
        }
        for (T item : items) {
            if (name.equals(item.getName())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Depth-first and pre-order: the root is checked, then each child's subtree in order, and the
     * first hit is returned.
     */
    public static ModelItem findModelItemById(String id, ModelItem root) {
        if (root == null || id == null) {
            return null;
        }
        if (id.equals(root.getId())) {
            return root;
        }
        List<? extends ModelItem> children = root.getChildren();
        // An item whose children list is null is treated as a leaf.
        if (children != null) {
            for (ModelItem child : children) {
                ModelItem found = findModelItemById(id, child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String[] getNames(String[] firstNames, Collection<? extends ModelItem> items) {
        // firstNames lead the result, e.g. {"All"} plus items A and B gives ["All", "A", "B"].
        List<String> names = new ArrayList<>(Arrays.asList(firstNames));
        for (ModelItem item : items) {
            names.add(item.getName());
        }
        return names.toArray(new String[0]);
    }

    public static boolean isOneOf(ModelItem modelItem, Class<?>... classes) {
        for (Class<?> clazz : classes) {
            // A null modelItem matches no class, since isInstance(null) is false.
            if (clazz.isInstance(modelItem)) {
                return true;
            }
        }
        return false;
    }

    public static Project getModelItemProject(ModelItem modelItem) {
        // The walk starts at the item itself, so a Project returns itself; null, or an item with
        // no Project ancestor, gives null.
        while (modelItem != null && !(modelItem instanceof Project)) {
            modelItem = modelItem.getParent();
        }
        return (Project) modelItem;
    }

    public static boolean sameProject(Project project, ModelItem modelItem) {
        // Compares by identity, and a null project never counts as the same.
        return project != null && project == getModelItemProject(modelItem);
    }

    public static ModelItem getNonVirtualModelItem(ModelItem modelItem) {
        // Stops at the first AbstractWsdlModelItem or Project reached from the item upward, or
        // returns null if neither is reached.
        while (modelItem != null && !(modelItem instanceof AbstractWsdlModelItem) && !(modelItem instanceof Project)) {
            modelItem = modelItem.getParent();
        }
        return modelItem;
    }
}
