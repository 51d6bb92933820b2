package com.eviware.soapui.model.iface;

import com.eviware.soapui.model.ModelItem;

/**
 * Context of one submit; expands property expansions in texts sent.
 */
public interface SubmitContext {
    String expand(String content);

    ModelItem getModelItem();

    Object getProperty(String name);

    void setProperty(String name, Object value);
}
