/*
 * Keeps a static map from model item types to panel builders and finds the builder for an item by
 * searching its type hierarchy.
 */
package com.eviware.soapui.model.util;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.PanelBuilder;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

public class PanelBuilderRegistry {
    private static final Map<Class<?>, PanelBuilder<?>> builders = new HashMap<>();

    public static synchronized void register(Class<? extends ModelItem> modelItemClass, PanelBuilder<?> builder) {
        builders.put(modelItemClass, builder);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T extends ModelItem> PanelBuilder<T> getPanelBuilder(T modelItem) {
        if (modelItem == null) {
            return null;
        }
        // Breadth-first search: the item's class is tried, then its superclass and interfaces,
        // then theirs, so the nearest registered type wins and a superclass beats interfaces at
        // equal depth. Example: C extends B implements I, with builders for B and I, gets B's.
        Deque<Class<?>> queue = new ArrayDeque<>();
        queue.add(modelItem.getClass());
        while (!queue.isEmpty()) {
            Class<?> type = queue.poll();
            PanelBuilder<?> builder = builders.get(type);
            if (builder != null) {
                return (PanelBuilder<T>) builder;
            }
            if (type.getSuperclass() != null) {
                queue.add(type.getSuperclass());
            }
            for (Class<?> iface : type.getInterfaces()) {
                queue.add(iface);
            }
        }
        return null;
    }
}
