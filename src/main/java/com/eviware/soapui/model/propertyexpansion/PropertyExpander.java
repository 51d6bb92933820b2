/*
 * Replaces each ${name} in a string with a property value. The name's prefix picks the source:
 * #Project# uses the item's project properties, #Global# the global holder, #System# JVM system
 * properties and #Env# environment variables. A name without a prefix tries the project first and
 * then falls back to the global holder.
 */
package com.eviware.soapui.model.propertyexpansion;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.TestPropertyHolder;
import com.eviware.soapui.model.iface.SubmitContext;
import com.eviware.soapui.model.support.ModelSupport;

public class PropertyExpander {
    private static final String PROJECT = "#Project#";
    private static final String GLOBAL = "#Global#";
    private static final String SYSTEM = "#System#";
    private static final String ENV = "#Env#";

    public static String expandProperties(SubmitContext context, String content) {
        // A null context expands with no model item, so project lookups find nothing and only
        // global, system and environment values resolve.
        return expandProperties(context == null ? null : context.getModelItem(), content);
    }

    public static String expandProperties(ModelItem modelItem, String content) {
        // Strings with no ${ come back unchanged, and null stays null.
        if (content == null || !content.contains("${")) {
            return content;
        }
        Object project = ModelSupport.getModelItemProject(modelItem);
        // A project that isn't also a TestPropertyHolder is treated as having no properties.
        TestPropertyHolder projectProperties = project instanceof TestPropertyHolder ? (TestPropertyHolder) project : null;

        StringBuilder result = new StringBuilder();
        int pos = 0;
        int start;
        while ((start = content.indexOf("${", pos)) >= 0) {
            // The first } after ${ closes the name, so a name can't contain }.
            int end = content.indexOf('}', start + 2);
            // An unclosed ${ stops the scan; it and the rest of the text are kept as they are by
            // the append after the loop.
            if (end < 0) {
                break;
            }
            result.append(content, pos, start);
            String value = valueOf(content.substring(start + 2, end), projectProperties);
            // Unresolved names expand to nothing, e.g. "a${x}b" with no x gives "ab".
            result.append(value == null ? "" : value);
            pos = end + 1;
        }
        result.append(content.substring(pos));
        return result.toString();
    }

    private static String valueOf(String name, TestPropertyHolder projectProperties) {
        if (name.startsWith(PROJECT)) {
            return projectProperties == null ? null : projectProperties.getPropertyValue(name.substring(PROJECT.length()));
        }
        if (name.startsWith(GLOBAL)) {
            return PropertyExpansionUtils.getGlobalProperties().getPropertyValue(name.substring(GLOBAL.length()));
        }
        if (name.startsWith(SYSTEM)) {
            return System.getProperty(name.substring(SYSTEM.length()));
        }
        if (name.startsWith(ENV)) {
            return System.getenv(name.substring(ENV.length()));
        }
        if (projectProperties != null && projectProperties.hasProperty(name)) {
            return projectProperties.getPropertyValue(name);
        }
        return PropertyExpansionUtils.getGlobalProperties().getPropertyValue(name);
    }
}
