package com.eviware.x.form;

/**
 * One form input with a string value, visibility and change listeners.
 */
public interface XFormField {
    String getValue();

    void setValue(String value);

    void setVisible(boolean visible);

    void addFormFieldListener(XFormFieldListener listener);
}
