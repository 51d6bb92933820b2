/*
 * Context of a submission: expands property references in text and holds the model item and named
 * properties.
 */
package com.eviware.soapui.model.iface;

import com.eviware.soapui.model.ModelItem;

public interface SubmitContext {
    String expand(String content);

    ModelItem getModelItem();

    Object getProperty(String name);

    void setProperty(String name, Object value);
}
